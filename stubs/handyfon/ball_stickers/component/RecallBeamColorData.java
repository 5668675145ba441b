// Ball Stickers replacement.
package handyfon.ball_stickers.component;

import java.util.*;
import net.minecraft.*;

public class RecallBeamColorData {
    static final Map<class_1792, Integer> GLASS = new HashMap<>();

    static {
        Map.of("white", 0xF9FFFE, "red", 0xB02E26, "blue", 0x3C44AA).forEach((color, rgb) -> GLASS.put(
            class_7923.field_41178.method_10223(new class_2960("minecraft", color + "_stained_glass")), rgb));
    }

    public static int getGlassColor(class_1799 stack) { return GLASS.getOrDefault(stack.method_7909(), 0xFFFFFF); }
}
