// Ball Stickers replacement.
package handyfon.ball_stickers.component;

import java.util.List;
import net.minecraft.class_2960;

public record BallStickerData(List<AppliedSticker> stickers) {
    public record AppliedSticker(class_2960 stickerId, class_2960 framedItemId) {
        public boolean hasFramedItem() { return framedItemId != null; }
    }
}
