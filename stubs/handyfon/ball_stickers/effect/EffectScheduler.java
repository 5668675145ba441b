// Ball Stickers stand-in for its renderer: keeps what it is asked to play.
package handyfon.ball_stickers.effect;

import handyfon.ball_stickers.component.BallStickerData;
import java.util.*;
import net.minecraft.*;

public class EffectScheduler {
    public record Scheduled(class_243 pos, float yaw, BallStickerData data, class_1297 entity) {}

    public static final List<Scheduled> SCHEDULED = new ArrayList<>();

    public static void scheduleEffects(class_3218 world, class_243 pos, float yaw, BallStickerData data, class_1297 entity) {
        SCHEDULED.add(new Scheduled(pos, yaw, data, entity));
    }

    public static boolean isInstantSticker(String path) { return !path.endsWith("_seal"); }
}
