// Minecraft stand-in: PlayerInventory.
package net.minecraft;

import java.util.*;

public class class_1661 {
    public final List<class_1799> stacks = new ArrayList<>();

    /**
     * Counts added stacks only, while the game's inventory counts every slot, empty ones too.
     */
    public int method_5439() { return stacks.size(); }
    public class_1799 method_5438(int slot) { return stacks.get(slot); }
}
