// Ball Stickers replacement.
package handyfon.ball_stickers.component;

import java.util.*;

public class BallStickerStorage {
    static final Map<UUID, BallStickerData> DATA = new HashMap<>();

    public static BallStickerData getData(UUID pokemon) { return DATA.get(pokemon); }
    public static void setData(UUID pokemon, BallStickerData data) { DATA.put(pokemon, data); }
}
