/*
 * Checks the idle goals by ticking until a given goal runs and then timing how long its pose
 * lasts. It covers sitting and lying for untamed and tamed cats, loafing in place, and a tamed cat
 * making biscuits while purring. The tamed cases use besideOwner so that the owner stays close
 * during the wait.
 */
package com.dalrovik.enhancedcats;

import static com.dalrovik.enhancedcats.Ticks.besideOwner;
import static com.dalrovik.enhancedcats.Ticks.running;
import static com.dalrovik.enhancedcats.Ticks.sounds;
import static com.dalrovik.enhancedcats.Ticks.until;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalrovik.enhancedcats.CatAIGoals.SitWhenIdleGoal;
import com.dalrovik.enhancedcats.CatAIGoals.SleepWhenIdleGoal;
import com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific.MakeBiscuitsGoal;
import com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific.SitWhenIdleTamedGoal;
import com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific.SleepWhenIdleTamedGoal;
import com.dalrovik.enhancedcats.Interfaces.CatStatesSync;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class IdleGoalsTest {
    private final TestGame game = new TestGame();

    @Test
    void anUntamedIdleCatSitsForAWhileThenGetsUp() {
        Cat cat = game.cat(0, 0, false);
        until(game, () -> running(cat, SitWhenIdleGoal.class), 20000);
        assertTrue(cat.isInSittingPose());
        // The until helper returns the number of ticks waited, so the sit must last at least 120
        // ticks and end within 220.
        assertTrue(until(game, () -> !cat.isInSittingPose(), 220) >= 120);
    }

    @Test
    void anUntamedIdleCatLiesDownForAWhileThenGetsUp() {
        Cat cat = game.cat(0, 0, false);
        until(game, () -> running(cat, SleepWhenIdleGoal.class), 40000);
        assertTrue(cat.isLying());
        until(game, () -> !cat.isLying(), 220);
    }

    @Test
    void aTamedIdleCatSitsNearItsOwnerAndGetsUpWhenTheOwnerWalksOff() {
        Cat cat = game.cat(0, 0, true);
        besideOwner(game, cat, () -> running(cat, SitWhenIdleTamedGoal.class), 20000);
        game.tick(20);
        assertTrue(cat.isInSittingPose());
        // Moving the owner 17 blocks away makes the sitting cat stand on the very next tick.
        game.owner.setPos(cat.getX() + 17, 0, cat.getZ());
        game.tick(1);
        assertFalse(cat.isInSittingPose());
    }

    @Test
    void aTamedIdleCatLiesDownNearItsOwnerForAWhileThenGetsUp() {
        Cat cat = game.cat(0, 0, true);
        besideOwner(game, cat, () -> running(cat, SleepWhenIdleTamedGoal.class), 40000);
        assertTrue(cat.isLying());
        // The cat must get up within 220 ticks while the owner is kept nearby.
        besideOwner(game, cat, () -> !cat.isLying(), 220);
    }

    @Test
    void aCatOnTheGroundLoafsStillForAWhile() {
        Cat cat = game.cat(0, 0, false);
        CatStatesSync state = (CatStatesSync) cat;
        until(game, state::enhancedCats$getLoafing, 2000);
        Vec3 at = cat.position();
        // A loaf lasts at least 200 ticks, and the cat's position does not change at all during
        // it.
        int loafed = until(game, () -> !state.enhancedCats$getLoafing(), 400);
        assertTrue(loafed >= 200);
        assertEquals(0, at.distanceToSqr(cat.position()));
    }

    @Test
    void aTamedCatSitsThenMakesBiscuitsPurringThenStands() {
        Cat cat = game.cat(0, 0, true);
        CatStatesSync state = (CatStatesSync) cat;
        besideOwner(game, cat, () -> running(cat, MakeBiscuitsGoal.class), 5000);
        // When the goal starts, the cat is sitting but is not yet making biscuits. The biscuit
        // flag turns on 20 ticks later.
        assertTrue(cat.isInSittingPose());
        assertFalse(state.ec$isMakingBiscuits());
        long purrs = sounds(game.level, SoundEvents.CAT_PURR);
        game.tick(20);
        assertTrue(state.ec$isMakingBiscuits());
        // The goal runs for at least 190 ticks and plays at least 10 purrs. It ends with the cat
        // standing and the flag cleared.
        int made = besideOwner(game, cat, () -> !running(cat, MakeBiscuitsGoal.class), 400);
        assertTrue(made >= 190);
        assertTrue(sounds(game.level, SoundEvents.CAT_PURR) - purrs >= 10);
        assertFalse(state.ec$isMakingBiscuits());
        assertFalse(cat.isInSittingPose());
    }
}
