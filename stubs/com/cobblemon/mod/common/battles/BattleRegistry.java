// Cobblemon stand-in.
package com.cobblemon.mod.common.battles;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import java.util.*;

public class BattleRegistry {
    public static final Map<UUID, PokemonBattle> BATTLES = new HashMap<>();

    public static PokemonBattle getBattle(UUID id) { return BATTLES.get(id); }
}
