/*
 * Runs at the end of the injected entity method and finds a battle clone's original Pokémon
 * through the battle registry, then plays that original's ball sticker effects on the clone
 * entity. Three unique fields make each entity do this at most once: the finished flag stops all
 * later work, and two counters allow up to 60 calls waiting for a battle id, then for resolution,
 * before giving up. Sticker data comes from global storage first, then from sticker boxes in the
 * owner's inventory, which also caches what it finds. Recall beam colors from recallbeam_seal
 * stickers are registered before effects are scheduled with the owner's yaw.
 */
package com.meltato.bsadj.mixin;

import com.meltato.bsadj.BsAdjustlevelCompatMod;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import handyfon.ball_stickers.component.BallStickerData;
import handyfon.ball_stickers.component.BallStickerStorage;
import handyfon.ball_stickers.component.PartyStickerData;
import handyfon.ball_stickers.component.RecallBeamColorData;
import handyfon.ball_stickers.effect.EffectScheduler;
import handyfon.ball_stickers.effect.RecallBeamTracker;
import handyfon.ball_stickers.item.StickerBoxItem;
import handyfon.ball_stickers.registry.ModDataComponents;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Resolves a battle clone back to its original Pokémon (via the battle it belongs to) and applies
 * the original's ball stickers to the clone entity.
 */
@Mixin(PokemonEntity.class)
public abstract class BattleCloneBallStickerMixin {

    /**
     * Set once the entity needs no more work: success, give-up, non-server level, not a clone, or
     * no sticker data. Later calls return at once.
     */
    @Unique
    private boolean bsCompat$finished;

    /**
     * Counts calls spent waiting for a battle id; the pre-increment below makes the 61st waiting
     * call give up.
     */
    @Unique
    private int bsCompat$waitBattleIdTicks;

    /**
     * Counted separately from the battle-id wait, and only after a battle id exists, so a clone
     * can wait up to 60 calls for each.
     */
    @Unique
    private int bsCompat$waitResolveTicks;

    @Inject(method = "method_5773", at = @At("TAIL"))
    private void bsCompat$applyStickersForBattleClone(CallbackInfo ci) {
        if (bsCompat$finished) {
            return;
        }

        PokemonEntity self = (PokemonEntity) (Object) this;
        class_1937 level = self.method_37908();
        if (!(level instanceof class_3218 serverLevel)) {
            // Stickers are only applied on the server side; stop checking this entity.
            bsCompat$finished = true;
            if (bsCompat$debugLogging()) {
                BsAdjustlevelCompatMod.LOGGER.info("[bs_compat] skip: not ServerLevel entity={}", self.method_5667());
            }
            return;
        }

        Pokemon pokemon = self.getPokemon();
        // A null Pokémon neither sets the flag nor counts, so the entity is retried on every later
        // call with no limit.
        if (pokemon == null) {
            return;
        }

        // Ordinary entities are dismissed for good after this first check.
        if (!pokemon.isBattleClone()) {
            bsCompat$finished = true;
            return;
        }

        if (self.getBattleId() == null) {
            // With the pre-increment, calls 1 to 60 keep waiting and the 61st gives up; the info
            // log fires only on the first waiting call.
            if (++bsCompat$waitBattleIdTicks > 60) {
                bsCompat$finished = true;
                BsAdjustlevelCompatMod.LOGGER.warn(
                    "[bs_compat] gave up: battle clone never got battleId (60 ticks) entity={} pokeUuid={}",
                    self.method_5667(), pokemon.getUuid());
            } else if (bsCompat$debugLogging() && bsCompat$waitBattleIdTicks == 1) {
                BsAdjustlevelCompatMod.LOGGER.info("[bs_compat] waiting battleId entity={} pokeUuid={}",
                    self.method_5667(), pokemon.getUuid());
            }
            return;
        }

        // Resolution can fail for a while if the battle is not yet registered or the clone is not
        // yet in an actor's list, so a null is retried rather than treated as final.
        UUID originalUuid = bsCompat$resolveOriginalUuid(self.getBattleId(), pokemon);
        if (originalUuid == null) {
            if (++bsCompat$waitResolveTicks > 60) {
                bsCompat$finished = true;
                BsAdjustlevelCompatMod.LOGGER.warn(
                    "[bs_compat] gave up: could not resolve originalUuid from battle {} for entity={} effectedUuid={}",
                    self.getBattleId(), self.method_5667(), pokemon.getUuid());
            } else if (bsCompat$debugLogging() && bsCompat$waitResolveTicks == 1) {
                BsAdjustlevelCompatMod.LOGGER.info("[bs_compat] resolve originalUuid pending battle={} entity={}",
                    self.getBattleId(), self.method_5667());
            }
            return;
        }

        // Logs the resolution only when at least one retry happened before it.
        if (bsCompat$debugLogging() && (bsCompat$waitBattleIdTicks > 0 || bsCompat$waitResolveTicks > 0)) {
            BsAdjustlevelCompatMod.LOGGER.info(
                "[bs_compat] resolved originalUuid={} cloneEntity={} battle={}",
                originalUuid, self.method_5667(), self.getBattleId());
        }

        BallStickerData data = BallStickerStorage.getData(originalUuid);
        // An empty storage entry is treated like a missing one, so the sticker boxes still get a
        // chance.
        if (data == null || data.stickers().isEmpty()) {
            data = bsCompat$loadFromStickerCases(serverLevel, pokemon, originalUuid);
        }

        // Missing data from both sources is final; no retry follows.
        if (data == null || data.stickers().isEmpty()) {
            bsCompat$finished = true;
            if (bsCompat$debugLogging()) {
                BsAdjustlevelCompatMod.LOGGER.info(
                    "[bs_compat] no sticker data for originalUuid={} (storage + sticker cases) entity={}",
                    originalUuid, self.method_5667());
            }
            return;
        }

        List<Integer> recallColors = bsCompat$extractRecallBeamColors(data);
        // Colors are registered only when at least one seal sticker exists, and before effects are
        // scheduled.
        if (!recallColors.isEmpty()) {
            RecallBeamTracker.setRecallBeamColors(serverLevel, self.method_5667(), self.method_19538(), recallColors);
        }

        class_1657 owner = bsCompat$resolveOwner(serverLevel, pokemon);
        // Without an online owner, effects use a yaw of 0.
        float yaw = owner != null ? owner.method_36454() : 0f;
        EffectScheduler.scheduleEffects(serverLevel, self.method_19538(), yaw, data, self);

        if (bsCompat$debugLogging()) {
            long instantCount = data.stickers().stream()
                .filter(s -> EffectScheduler.isInstantSticker(s.stickerId().method_12832()))
                .count();
            BsAdjustlevelCompatMod.LOGGER.info(
                "[bs_compat] applied stickers originalUuid={} entity={} stickerCount={} instantStickerCount={} recallBeamColors={} scheduleEffects=always",
                originalUuid, self.method_5667(), data.stickers().size(), instantCount, recallColors.size());
        }

        // Reached only after effects are scheduled, so each clone entity receives its stickers
        // once.
        bsCompat$finished = true;
    }

    @Unique
    private static boolean bsCompat$debugLogging() {
        // Debug logs are on in a development environment or when the system property parses as
        // true, which Boolean.parseBoolean matches case-insensitively.
        return FabricLoader.getInstance().isDevelopmentEnvironment()
            || Boolean.parseBoolean(System.getProperty("bs_adjustlevel_compat.debug", "false"));
    }

    @Unique
    private static UUID bsCompat$resolveOriginalUuid(UUID battleId, Pokemon effected) {
        // A null battle yields null, and the caller counts it as a retry.
        PokemonBattle battle = BattleRegistry.getBattle(battleId);
        if (battle == null) {
            return null;
        }
        // Scans every actor's Pokémon list, matching the clone by its effected UUID, and returns
        // the original UUID of the first match.
        for (BattleActor actor : battle.getActors()) {
            for (BattlePokemon bp : actor.getPokemonList()) {
                if (bp.getEffectedPokemon().getUuid().equals(effected.getUuid())) {
                    return bp.getOriginalPokemon().getUuid();
                }
            }
        }
        return null;
    }

    @Unique
    private static class_1657 bsCompat$resolveOwner(class_3218 level, Pokemon pokemon) {
        UUID ownerId = pokemon.getOwnerUUID();
        // With no owner UUID there is no player lookup, and the caller falls back to yaw 0.
        if (ownerId == null) {
            return null;
        }
        return level.method_8503().method_3760().method_14602(ownerId);
    }

    @Unique
    private static BallStickerData bsCompat$loadFromStickerCases(
        class_3218 level, Pokemon pokemon, UUID originalUuid) {
        class_3222 player = level.method_8503().method_3760().method_14602(pokemon.getOwnerUUID());
        if (player == null) {
            return null;
        }
        // Walks every inventory slot in order; the first sticker box holding non-empty data for
        // the original Pokémon wins.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (!(stack.method_7909() instanceof StickerBoxItem)) {
                continue;
            }
            PartyStickerData partyData = stack.method_57824(ModDataComponents.PARTY_STICKER_DATA);
            if (partyData != null) {
                BallStickerData found = partyData.getForPokemon(originalUuid);
                if (found != null && !found.stickers().isEmpty()) {
                    // Caches the found data in storage, so later clones of the same Pokémon
                    // succeed on the first storage lookup.
                    BallStickerStorage.setData(originalUuid, found);
                    return found;
                }
            }
        }
        return null;
    }

    @Unique
    private static List<Integer> bsCompat$extractRecallBeamColors(BallStickerData data) {
        List<Integer> out = new ArrayList<>();
        // Adds one color per recallbeam_seal sticker in sticker order, keeping duplicates. For
        // example, a framed seal and an unframed seal give the framed item's glass color followed
        // by the fallback.
        for (BallStickerData.AppliedSticker applied : data.stickers()) {
            if (!"recallbeam_seal".equals(applied.stickerId().method_12832())) {
                continue;
            }
            if (applied.hasFramedItem()) {
                // The framed item id is looked up in the item registry and wrapped in a new stack
                // so the glass color can be read from it.
                class_1792 item = class_7923.field_41178.method_10223(applied.framedItemId());
                class_1799 stack = new class_1799(item);
                out.add(RecallBeamColorData.getGlassColor(stack));
            } else {
                // Fallback color when no item is framed in the seal.
                out.add(0x3399FF);
            }
        }
        return out;
    }
}
