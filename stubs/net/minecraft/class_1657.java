// Minecraft stand-in: PlayerEntity.
package net.minecraft;

public class class_1657 extends class_1297 {
    public float yaw;
    public final class_1661 inventory = new class_1661();

    public float method_36454() { return yaw; }
    public class_1661 method_31548() { return inventory; }
}
