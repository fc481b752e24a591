/*
 * Sets rain or thunder and checks where cats go. A tamed cat runs to its owner and loses mood
 * while a wild one gets under cover. A wild cat in rain ticks on a client-side Level without
 * throwing. In a storm, a tamed cat goes to its owner first and then to a newly roofed spot.
 */
package com.dalrovik.enhancedcats;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

class WeatherTest {
    @Test
    void rainSendsATamedCatToItsOwnerAndAWildOneToShelter() {
        TestGame game = new TestGame();
        // The arguments are clear time, weather time, raining and thundering: rain without thunder
        // here, and with thunder in the storm test.
        game.level.setWeatherParameters(0, 6000, true, false);
        // A stone block at y 1 above (-25, 3) gives the wild cat, placed at x -30, somewhere
        // covered. The test only checks that the cat ends up where the sky is hidden.
        game.level.setBlockAndUpdate(new BlockPos(-25, 1, 3), Blocks.STONE.defaultBlockState());
        Cat tamed = game.cat(20, 0, true), wild = game.cat(-30, 0, false);
        game.tick(80);
        assertTrue(tamed.distanceTo(game.owner) < 2 && Scene.saved(tamed, "MoodScore") < 100);
        assertFalse(game.level.canSeeSky(wild.blockPosition()));
    }

    @Test
    void aWildCatInTheRainAlsoTicksOnTheClient() {
        // No TestGame is made here, so boot is called directly to load the mod.
        TestGame.boot();
        // The instance initializer of the anonymous subclass turns on rain before the cat ever
        // ticks.
        Level client = new Level(true, 0) {{ raining = true; }};
        client.addFreshEntity(new Cat(EntityType.CAT, client));
        assertDoesNotThrow(client::tick);
    }

    @Test
    void aStormSendsACatToItsOwnerThenToAHidingSpot() {
        TestGame game = new TestGame();
        game.level.setWeatherParameters(0, 6000, true, true);
        Cat cat = game.cat(8, 0, true);
        game.tick(30);
        assertTrue(cat.distanceTo(game.owner) < 1);
        BlockPos spot = new BlockPos(3, 0, 5);
        // Stone one block above (3, 0, 5) roofs that spot, and the cat must then stand in it.
        game.level.setBlockAndUpdate(spot.above(), Blocks.STONE.defaultBlockState());
        game.tick(50);
        assertEquals(spot, cat.blockPosition());
        assertTrue(Scene.heard(game.level, SoundEvents.CAT_BEG_FOR_FOOD));
        // Mood must come out at exactly 98.2 after the storm.
        assertEquals(98.2f, Scene.saved(cat, "MoodScore"), 1e-3);
    }
}
