// Minecraft stand-in: Registries, with the item registry.
package net.minecraft;

import java.util.*;

public class class_7923 {
    public static final class_7923 field_41178 = new class_7923();
    final Map<class_2960, class_1792> items = new HashMap<>();

    /**
     * Unknown ids create new items here, whereas Minecraft returns air.
     */
    public class_1792 method_10223(class_2960 id) { return items.computeIfAbsent(id, k -> new class_1792()); }
}
