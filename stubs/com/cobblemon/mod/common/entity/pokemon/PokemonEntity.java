// Cobblemon stand-in.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.UUID;
import net.minecraft.class_1297;

public class PokemonEntity extends class_1297 {
    public Pokemon pokemon;
    public UUID battleId;

    public Pokemon getPokemon() { return pokemon; }
    public UUID getBattleId() { return battleId; }
    /**
     * Empty body, unlike the game's entity tick, which updates the entity.
     */
    public void method_5773() {}
}
