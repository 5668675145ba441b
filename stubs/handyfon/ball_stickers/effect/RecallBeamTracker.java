// Ball Stickers replacement.
package handyfon.ball_stickers.effect;

import java.util.*;
import net.minecraft.*;

public class RecallBeamTracker {
    public static final Map<UUID, List<Integer>> COLORS = new HashMap<>();

    public static void setRecallBeamColors(class_3218 world, UUID entity, class_243 pos, List<Integer> colors) {
        COLORS.put(entity, colors);
    }
}
