// Cobblemon stand-in.
package com.cobblemon.mod.common.api.battles.model.actor;

import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import java.util.List;

public record BattleActor(List<BattlePokemon> getPokemonList) {}
