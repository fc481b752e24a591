/*
 * Checks goals a cat runs on its own in the world, each test with a fresh TestGame: lying by a
 * torch at night and getting up in the morning, and scratching a two-high log without breaking it.
 * It also covers following the nearest creeper and hissing when it gets away, playing with a
 * dropped stick, and two kittens chasing each other. Progress is read from running goals, the
 * attack flag in CatStatesSync, and recorded sounds and particles.
 */
package com.dalrovik.enhancedcats;

import static com.dalrovik.enhancedcats.Ticks.particles;
import static com.dalrovik.enhancedcats.Ticks.running;
import static com.dalrovik.enhancedcats.Ticks.sounds;
import static com.dalrovik.enhancedcats.Ticks.until;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalrovik.enhancedcats.CatAIGoals.FollowCreeperGoal;
import com.dalrovik.enhancedcats.CatAIGoals.SleepNearHeatSourceGoal;
import com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific.PlayWithItemsGoal;
import com.dalrovik.enhancedcats.Interfaces.CatStatesSync;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class WorldGoalsTest {
    private final TestGame game = new TestGame();

    @Test
    void atNightACatWalksBesideAHeatSourceAndLiesDown() {
        // 13000 is night. Setting 24000 later makes it morning, which must end both the lying and
        // the goal within one tick.
        game.level.setDayTime(13000);
        BlockPos torch = new BlockPos(5, 0, 0);
        game.level.setBlockAndUpdate(torch, Blocks.TORCH.defaultBlockState());
        Cat cat = game.cat(0, 0, false);
        until(game, cat::isLying, 60);
        // closerThan 1.5 means the cat stands next to the torch, since a diagonal neighbour at
        // about 1.41 also counts.
        assertTrue(cat.blockPosition().closerThan(torch, 1.5));
        game.tick(200);
        assertTrue(cat.isLying());
        game.level.setDayTime(24000);
        game.tick(1);
        assertFalse(cat.isLying() || running(cat, SleepNearHeatSourceGoal.class));
    }

    @Test
    void aCatScratchesALogFromBesideItAndTheLogStays() {
        BlockPos log = new BlockPos(4, 0, 0);
        game.level.setBlockAndUpdate(log, Blocks.OAK_LOG.defaultBlockState());
        // A second log stacked on the first makes the trunk two blocks high.
        game.level.setBlockAndUpdate(log.above(), Blocks.OAK_LOG.defaultBlockState());
        Cat cat = game.cat(0, 0, false);
        CatStatesSync state = (CatStatesSync) cat;
        // The attack flag must turn on near the log, and then turn off again within 400 ticks.
        until(game, state::ec$isAttacking, 100);
        assertTrue(cat.blockPosition().closerThan(log, 1.5));
        until(game, () -> !state.ec$isAttacking(), 400);
        assertTrue(sounds(game.level, SoundEvents.AXE_STRIP) > 0);
        assertTrue(particles(game.level, ParticleTypes.SWEEP_ATTACK, 2) > 0);
        // Scratching leaves the block an oak log.
        assertTrue(game.level.getBlockState(log).is(Blocks.OAK_LOG));
    }

    @Test
    void aCatFollowsTheNearestCreeperAndHissesWhenItGivesUp() {
        Cat cat = game.cat(0, 0, false);
        Creeper near = creeper(6);
        // The creeper at 6 is nearer than the one at -9, so the cat must follow it.
        creeper(-9);
        until(game, () -> running(cat, FollowCreeperGoal.class) && cat.distanceTo(near) < 1, 1000);
        // Hisses are counted before the teleport, so exactly one new hiss is expected on the next
        // tick.
        long hisses = sounds(game.level, SoundEvents.CAT_HISS);
        // Moving the creeper 30 blocks away makes the cat give up following it.
        near.teleportTo(30, 0, 0);
        game.tick(1);
        assertEquals(hisses + 1, sounds(game.level, SoundEvents.CAT_HISS));
    }

    private Creeper creeper(double x) {
        Creeper creeper = new Creeper(EntityType.CREEPER, game.level);
        creeper.setPos(x, 0, 0);
        game.level.addFreshEntity(creeper);
        return creeper;
    }

    @Test
    void aContentCatChasesADroppedItemBumpsItPurrsAndGetsHappier() {
        Cat cat = game.cat(0, 0, false);
        // The stick lies 3 blocks from the cat, and a bump lifts its y above 0.
        ItemEntity stick = new ItemEntity(game.level, 3, 0, 0, new ItemStack(Items.STICK));
        game.level.addFreshEntity(stick);
        until(game, () -> ((CatStatesSync) cat).cats_overhaul_template_1_20_1$getMoodScore() > 100, 100);
        assertTrue(stick.getY() > 0);
        assertTrue(particles(game.level, ParticleTypes.HAPPY_VILLAGER, 3) > 0);
        // The cat gets up to 5000 ticks to purr. The play goal must still be running then, with
        // the cat not lying down.
        until(game, () -> sounds(game.level, SoundEvents.CAT_PURR) > 0, 5000);
        assertTrue(running(cat, PlayWithItemsGoal.class) && !cat.isLying());
    }

    @Test
    void twoKittensChaseEachOtherWithLittleJumps() {
        Cat a = kitten(0), b = kitten(4);
        boolean[] jumped = {false, false};
        // The non-short-circuit & updates both flags every tick. Each flag latches once its kitten
        // has been above y 0.
        until(game, () -> (jumped[0] |= a.getY() > 0) & (jumped[1] |= b.getY() > 0), 1000);
        assertTrue(a.distanceTo(b) < 2);
        assertTrue(particles(game.level, ParticleTypes.HAPPY_VILLAGER, 3) > 0);
    }

    private Cat kitten(double x) {
        Cat cat = game.cat(x, 0, false);
        // An age of -24000 makes the cat a kitten.
        cat.setAge(-24000);
        return cat;
    }
}
