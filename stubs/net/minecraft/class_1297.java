// Minecraft stand-in: Entity.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    public class_1937 world;
    public UUID uuid = UUID.randomUUID();
    public class_243 pos = new class_243(0, 0, 0);

    public class_1937 method_37908() { return world; }
    public UUID method_5667() { return uuid; }
    public class_243 method_19538() { return pos; }
}
