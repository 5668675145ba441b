// Ball Stickers replacement.
package handyfon.ball_stickers.component;

import java.util.*;

public record PartyStickerData(Map<UUID, BallStickerData> byPokemon) {
    public BallStickerData getForPokemon(UUID pokemon) { return byPokemon.get(pokemon); }
}
