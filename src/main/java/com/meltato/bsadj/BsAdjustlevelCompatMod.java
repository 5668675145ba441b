/*
 * Logs a single info line when the mod initializes; the shared logger tagged with the mod id is
 * also used by the battle-clone sticker mixin.
 */
package com.meltato.bsadj;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BsAdjustlevelCompatMod implements ModInitializer {

    public static final String MOD_ID = "bs_adjustlevel_compat";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Ball Stickers adjustLevel compat loaded (battle clone sticker resolution).");
    }
}
