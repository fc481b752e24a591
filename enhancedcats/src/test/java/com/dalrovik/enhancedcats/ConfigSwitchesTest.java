/*
 * Checks the config switches against live cats. The first test turns eight switches off in memory
 * and asserts that the resting, mood, fatness, villager, fish and weather behaviours stay
 * inactive. The second test edits the config file, applies it with the reload command, and checks
 * that zoomies and fish jumps stop and then come back.
 */
package com.dalrovik.enhancedcats;

import static com.dalrovik.enhancedcats.Ticks.besideOwner;
import static com.dalrovik.enhancedcats.Ticks.running;
import static com.dalrovik.enhancedcats.Ticks.until;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import ServerConfig.EnhancedCatsConfig;
import com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific.ZoomiesGoal;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.animal.fish.Cod;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

class ConfigSwitchesTest {
    @Test
    void eachFamilyTurnedOffLeavesTheCatsAlone() {
        EnhancedCatsConfig config = EnhancedCatsConfig.INSTANCE;
        // These assignments change the shared instance directly, so every cat created below sees
        // the switches off without a reload.
        config.villagerAnnoy = config.purrEffect = config.fatnessSys = config.fatnessEffect = false;
        config.afraidOfRain = config.afraidOfStorm = config.enableMoodSystem = config.huntFish = false;

        TestGame game = new TestGame();
        Cat lying = game.cat(1, 0, true), moody = game.cat(20, 20, true), wild = game.cat(-20, 0, false);
        // The moody cat is loaded at mood 150 and fatness 2.5 and is then hurt. Afterwards its
        // mood still reads 150 and its saved fatness reads 1, not 2.5.
        Scene.load(moody, "MoodScore", 150f, "fatness", 2.5f);
        moody.hurt(2);
        Villager villager = Scene.babyVillagerWithCod(game, -18, -24000);
        Cod fish = Scene.add(game, new Cod(EntityType.COD, game.level), -15);
        game.tick(40);
        // After 40 ticks the owner has no regeneration and the lying cat's name is plain Cat with
        // no mood suffix. The villager keeps its place and its cod, and the loose fish is still
        // alive.
        assertTrue(lying.isLying() && !game.owner.hasEffect(MobEffects.REGENERATION));
        assertEquals("Cat", lying.getCustomName().getString());
        assertEquals(150f, Scene.saved(moody, "MoodScore"));
        assertEquals(1f, Scene.saved(moody, "fatness"));
        assertTrue(villager.getX() == -18 && villager.getInventory().countItem(Items.COD) == 1 && fish.isAlive());
        // Rain without thunder: the moody cat stays more than 10 blocks from the owner, the wild
        // cat stays under open sky, and no dripping-water particles appear.
        game.level.setWeatherParameters(0, 6000, true, false);
        game.level.setBlockAndUpdate(new BlockPos(-17, 1, 3), Blocks.STONE.defaultBlockState());
        game.tick(60);
        assertTrue(moody.distanceTo(game.owner) > 10 && game.level.canSeeSky(wild.blockPosition()));
        assertFalse(Scene.seen(game.level, ParticleTypes.DRIPPING_WATER));
        // Thunder for 100 more ticks must not produce a begging sound.
        game.level.setWeatherParameters(0, 6000, true, true);
        game.tick(100);
        assertFalse(Scene.heard(game.level, SoundEvents.CAT_BEG_FOR_FOOD));
    }

    @Test
    void goalAndFishJumpSwitchesTakeEffectOnAReload() throws Exception {
        TestGame game = new TestGame();
        Path file = TestGame.GAME_DIR.resolve("config/enhancedcats.json");
        String defaults = Files.readString(file);
        // The replacements match only the exact pretty-printed form of the defaults file. If a key
        // were written any other way, the file would stay unchanged.
        Files.writeString(file, defaults.replace("\"allowZoomies\": true", "\"allowZoomies\": false")
                .replace("\"fishJump\": true", "\"fishJump\": false"));
        reload(game);
        Cat cat = game.cat(0, 0, true);
        Cod fish = Scene.add(game, new Cod(EntityType.COD, game.level), 300);
        // For 2000 ticks the owner is kept 3 blocks from the cat. No tick may show zoomies running
        // or the fish moving upward.
        for (int t = 0; t < 2000; t++) {
            game.owner.setPos(cat.getX() + 3, 0, cat.getZ());
            game.tick(1);
            assertFalse(running(cat, ZoomiesGoal.class) || fish.getDeltaMovement().y > 0);
        }
        // After the defaults are restored and reloaded, a fish jump must come within 140 ticks and
        // zoomies within 4000.
        Files.writeString(file, defaults);
        reload(game);
        until(game, () -> fish.getDeltaMovement().y > 0, 140);
        besideOwner(game, cat, () -> running(cat, ZoomiesGoal.class), 4000);
    }

    private static void reload(TestGame game) {
        game.server.getCommands().performPrefixedCommand(game.owner.createCommandSourceStack(), "/EnhancedCats reload");
    }
}
