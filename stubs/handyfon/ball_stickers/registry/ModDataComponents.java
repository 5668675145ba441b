// Ball Stickers replacement.
package handyfon.ball_stickers.registry;

import handyfon.ball_stickers.component.PartyStickerData;
import net.minecraft.class_9331;

public class ModDataComponents {
    public static final class_9331<PartyStickerData> PARTY_STICKER_DATA = new class_9331<>();
}
