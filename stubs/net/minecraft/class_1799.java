// Minecraft stand-in: ItemStack.
package net.minecraft;

import java.util.*;

public class class_1799 {
    final class_1792 item;
    public final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) { this.item = item; }

    public class_1792 method_7909() { return item; }
    /**
     * Reads only this stack's own components, while the game's stack also falls back to its item's
     * default components.
     */
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<T> type) { return (T) components.get(type); }
}
