/*
 * Checks that ticking a battle clone's Pokémon entity shows its original's ball stickers. The
 * compat mod is booted through the launcher, an online owner carries a sticker box that maps the
 * original's UUID to sticker data, and a registered battle links the original to the clone. A
 * second round runs after the box is removed, so the data must then come from sticker storage,
 * which the first round is expected to fill.
 */
package com.meltato.bsadj;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import handyfon.ball_stickers.component.*;
import handyfon.ball_stickers.component.BallStickerData.AppliedSticker;
import handyfon.ball_stickers.effect.*;
import handyfon.ball_stickers.item.StickerBoxItem;
import handyfon.ball_stickers.registry.ModDataComponents;
import java.io.*;
import java.util.*;
import net.fabricmc.loader.StandInLauncher;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class BattleCloneStickerTest {
    @Test
    void cloneShowsOriginalStickersFromStickerBoxThenStorage() throws Exception {
        // Standard error is captured only around the launch and restored before the assertion, so
        // a failing assertion still prints normally.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        // Launch returns at once when a transformer already exists, so the expected message is
        // captured only on the first launch in this JVM.
        StandInLauncher.launch();
        System.setErr(err);
        assertTrue(log.toString().contains("Ball Stickers adjustLevel compat loaded (battle clone sticker resolution)."));

        class_3218 world = new class_3218();
        class_3222 owner = new class_3222();
        // The scheduled effect is expected to carry this yaw, 90f, because the entity has none of
        // its own.
        owner.yaw = 90;
        world.server.players.online.put(owner.uuid, owner);
        Pokemon original = new Pokemon(UUID.randomUUID(), owner.uuid, false);
        class_2960 seal = new class_2960("ball_stickers", "recallbeam_seal");
        class_2960 glass = new class_2960("minecraft", "red_stained_glass");
        BallStickerData data = new BallStickerData(List.of(new AppliedSticker(seal, glass),
            new AppliedSticker(seal, null), new AppliedSticker(new class_2960("ball_stickers", "heart"), glass)));
        class_1799 box = new class_1799(new StickerBoxItem());
        box.components.put(ModDataComponents.PARTY_STICKER_DATA, new PartyStickerData(Map.of(original.getUuid(), data)));
        // A plain stack sits ahead of the box, so the lookup must find the box past other items.
        owner.inventory.stacks.addAll(List.of(new class_1799(new class_1792()), box));
        for (int round = 0; round < 2; round++) {
            Pokemon clone = new Pokemon(UUID.randomUUID(), owner.uuid, true);
            PokemonEntity entity = new PokemonEntity();
            entity.world = world;
            entity.pokemon = clone;
            entity.battleId = UUID.randomUUID();
            BattleRegistry.BATTLES.put(entity.battleId,
                new PokemonBattle(List.of(new BattleActor(List.of(new BattlePokemon(original, clone))))));
            EffectScheduler.SCHEDULED.clear();
            // Three ticks must still yield exactly one scheduled effect.
            for (int tick = 0; tick < 3; tick++) {
                entity.method_5773();
            }
            assertEquals(List.of(0xB02E26, 0x3399FF), RecallBeamTracker.COLORS.get(entity.uuid));
            EffectScheduler.Scheduled effect = EffectScheduler.SCHEDULED.get(0);
            assertEquals(List.of(1, entity, data, 90f),
                List.of(EffectScheduler.SCHEDULED.size(), effect.entity(), effect.data(), effect.yaw()));
            // The storage must hold the very object from the box, and the second round relies on
            // it once the box is gone.
            assertSame(data, BallStickerStorage.getData(original.getUuid()));
            owner.inventory.stacks.remove(box);
        }
    }
}
