/*
 * Drives a tamed cat at the origin through goals tied to its owner: lying down beside it, stealing
 * a held cod, knocking over a flower pot, zoomies and wander mode. Each test moves the owner and
 * ticks the shared TestGame. It then checks the cat's pose, position, heading or mood, and the
 * sounds and particles the level recorded, read through the Ticks helpers.
 */
package com.dalrovik.enhancedcats;

import static com.dalrovik.enhancedcats.Ticks.besideOwner;
import static com.dalrovik.enhancedcats.Ticks.particles;
import static com.dalrovik.enhancedcats.Ticks.running;
import static com.dalrovik.enhancedcats.Ticks.sounds;
import static com.dalrovik.enhancedcats.Ticks.until;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific.ZoomiesGoal;
import com.dalrovik.enhancedcats.Interfaces.CatStatesSync;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class OwnerGoalsTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts with a fresh server
     * and a fresh tamed cat at the origin.
     */
    private final TestGame game = new TestGame();
    private final Cat cat = game.cat(0, 0, true);

    @Test
    void nextToItsOwnerACatLiesDownWithHeartsAndGetsUpWhenTheOwnerStepsAway() {
        game.owner.setPos(1, 0, 0);
        game.tick(60);
        assertTrue(cat.isLying());
        // Only HEART events emitted with a count of exactly 1 are counted here.
        assertEquals(3, particles(game.level, ParticleTypes.HEART, 1));
        // After these 60 ticks beside the owner, the mood read through CatStatesSync must be
        // 115.9, within 0.01.
        assertEquals(115.9, ((CatStatesSync) cat).cats_overhaul_template_1_20_1$getMoodScore(), 0.01);
        game.owner.setPos(5, 0, 0);
        game.tick(1);
        assertFalse(cat.isLying());
    }

    @Test
    void aCatSneaksUpStealsTheOwnersOnlyCodRunsOffAndEatsIt() {
        // Starting at 6 health lets the last check show the cod was eaten: the cat must then be at
        // 8.
        cat.setHealth(6);
        game.owner.setPos(3, 0, 0);
        game.owner.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.COD));
        // An array lets the lambda latch the flag. Once the cat has been seen sneaking, the flag
        // stays true while the test waits for the owner's hand to empty.
        boolean[] sneaked = {false};
        until(game, () -> (sneaked[0] |= cat.isShiftKeyDown()) && game.owner.getMainHandItem().isEmpty(), 2000);
        until(game, () -> sounds(game.level, SoundEvents.CAT_EAT) == 1, 100);
        // After eating, the cat must be at least 8 blocks from the owner, which shows it ran off.
        assertTrue(cat.distanceTo(game.owner) >= 8);
        assertEquals(8, cat.getHealth());
    }

    @Test
    void aCatBreaksAFlowerPotThenLooksAtItsOwnerAndMeows() {
        BlockPos pot = new BlockPos(4, 0, 0);
        game.level.setBlockAndUpdate(pot, Blocks.FLOWER_POT.defaultBlockState());
        game.owner.setPos(0, 0, 5);
        // The pot is 4 blocks east of the cat and the owner stands off to the side at z 5. The cat
        // has 40 ticks to clear the pot.
        until(game, () -> game.level.isEmptyBlock(pot), 40);
        assertEquals(1, sounds(game.level, SoundEvents.DECORATED_POT_BREAK));
        assertEquals(1, sounds(game.level, SoundEvents.CAT_AMBIENT));
        // Gives the yaw toward the owner at (0, 5): atan2 of dz over dx in degrees, minus 90 for
        // the game's yaw. For a cat at (4, 0), atan2(5, -4) is about 128.7 degrees, so the
        // expected head yaw is about 38.7.
        double toOwner = Math.toDegrees(Math.atan2(5 - cat.getZ(), -cat.getX())) - 90;
        assertEquals(toOwner, cat.yHeadRot, 0.1);
    }

    @Test
    void zoomiesRunAtOneAndAHalfTimesTheSpeedLongerByDayThanByNight() {
        int day = longestZoomies();
        // 13000 is past dusk in the 24000-tick day, so the second measurement runs at night.
        game.level.setDayTime(13000);
        int night = longestZoomies();
        // The longest day run must last 160 to 239 ticks, and the longest night run 80 to 159.
        assertTrue(day >= 160 && day < 240 && night >= 80 && night < 160);
    }

    /**
     * Starts zoomies five times with the owner kept alongside and returns the longest run in
     * ticks. It also checks that the largest single-tick step seen in any run is exactly 1.5 times
     * the cat type's speed.
     */
    private int longestZoomies() {
        int longest = 0;
        double fastest = 0;
        for (int run = 0; run < 5; run++) {
            besideOwner(game, cat, () -> running(cat, ZoomiesGoal.class), 2000);
            // Starts at 1 to count the tick in which the goal was first seen running.
            int ticks = 1;
            for (; running(cat, ZoomiesGoal.class); ticks++) {
                Vec3 at = cat.position();
                besideOwner(game, cat, () -> true, 1);
                // Measures the distance moved in one tick. The maximum over all five runs is
                // compared with the speed below.
                fastest = Math.max(fastest, Math.sqrt(at.distanceToSqr(cat.position())));
            }
            longest = Math.max(longest, ticks);
        }
        assertEquals(EntityType.CAT.speed() * 1.5, fastest, 1e-9);
        return longest;
    }

    @Test
    void inWanderModeACatKeepsWalkingToRandomSpots() {
        // The sneak-use turns on wander mode, as in OwnerAwayTest.
        game.owner.setShiftKeyDown(true);
        game.owner.interactOn(cat, InteractionHand.MAIN_HAND);
        game.tick(300);
        // At least three HAPPY_VILLAGER bursts of count 3, and a cat more than 2 blocks from the
        // origin, show it has been wandering. After 2000 more ticks it must still be within 80
        // blocks.
        assertTrue(particles(game.level, ParticleTypes.HAPPY_VILLAGER, 3) >= 3);
        assertTrue(cat.position().lengthSqr() > 4);
        game.tick(2000);
        assertTrue(cat.position().lengthSqr() < 80 * 80);
    }
}
