/*
 * until does the core work: it ticks one step at a time and checks a condition after each step,
 * failing the test once the limit is used up. besideOwner wraps until to keep the owner next to
 * the cat. The counters filter what the level recorded.
 */
package com.dalrovik.enhancedcats;

import static org.junit.jupiter.api.Assertions.fail;

import java.util.function.BooleanSupplier;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.level.Level;

/** Ticks a game until something happens; what a cat's own goal selector runs; what the level heard and showed. */
final class Ticks {
    private Ticks() {
    }

    static int until(TestGame game, BooleanSupplier done, int max) {
        // Returns the tick at which done first held, counting from 1. done is never checked before
        // the first tick, so a condition that is already true still costs one tick.
        for (int t = 1; t <= max; t++) {
            game.tick(1);
            if (done.getAsBoolean()) return t;
        }
        // fail always throws; its generic return type lets it stand in for the int result.
        return fail("not within " + max + " ticks");
    }

    /** The same, with the owner walking 3 blocks beside the cat. */
    static int besideOwner(TestGame game, Cat cat, BooleanSupplier done, int max) {
        return until(game, () -> {
            // This runs after each tick, so the owner is placed 3 blocks east of where the cat
            // ended up and stays there during the next tick.
            game.owner.setPos(cat.getX() + 3, 0, cat.getZ());
            return done.getAsBoolean();
        }, max);
    }

    static boolean running(Cat cat, Class<? extends Goal> type) {
        // Only goals the selector is running right now count, and the instance check also matches
        // subclasses of type.
        return cat.getGoalSelector().getAvailableGoals().stream().anyMatch(g -> g.isRunning() && type.isInstance(g.getGoal()));
    }

    static long sounds(Level level, SoundEvent sound) {
        return level.sounds.stream().filter(s -> s.sound() == sound).count();
    }

    static long particles(Level level, ParticleOptions type, int count) {
        // The count must match exactly, so a burst of 3 and a burst of 1 of the same type are
        // counted separately.
        return level.particles.stream().filter(p -> p.type() == type && p.count() == count).count();
    }
}
