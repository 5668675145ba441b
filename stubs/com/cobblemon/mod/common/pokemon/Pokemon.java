// Cobblemon stand-in.
package com.cobblemon.mod.common.pokemon;

import java.util.UUID;

public record Pokemon(UUID getUuid, UUID getOwnerUUID, boolean isBattleClone) {}
