// Minecraft stand-in: PlayerManager.
package net.minecraft;

import java.util.*;

public class class_3324 {
    public final Map<UUID, class_3222> online = new HashMap<>();

    public class_3222 method_14602(UUID id) { return online.get(id); }
}
