/*
 * AI goal that keeps a cat making short trips around its current position while its CatStatesSync
 * accessor says it may wander. While navigation is finished, a counter advances each tick. After
 * 20 such ticks the cat heads for a random surface spot up to six blocks away on each horizontal
 * axis, and the spot is marked with particles.
 */
package com.dalrovik.enhancedcats.CatAIGoals;

import com.dalrovik.enhancedcats.Interfaces.CatStatesSync;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

public class WanderAroundHomeGoal extends Goal {
    private final Cat cat;
    /**
     * This counter is not reset in stop, so a partial count carries over to the next time the goal
     * runs.
     */
    private int cooldownTicks = 0;
    private final CatStatesSync moodAccessor;

    public WanderAroundHomeGoal(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Flag.MOVE));
        this.moodAccessor = (CatStatesSync) cat;
    }

    @Override
    public boolean canUse() {
        return moodAccessor.enhancedCats$getCanWander();
    }

    @Override
    public void tick() {
        Level level = cat.level();
        if (cat.getNavigation().isDone()) {
            cooldownTicks++;
            if (cooldownTicks >= 20) {
                BlockPos origin = cat.blockPosition();

                // nextInt(13) minus 6 gives an offset from -6 to +6, so a roll of 0 lands six
                // blocks toward negative X.
                int dx = origin.getX() + cat.getRandom().nextInt(13) - 6;
                int dz = origin.getZ() + cat.getRandom().nextInt(13) - 6;
                // Takes the surface height of that column, ignoring leaves, so the cat aims for
                // ground level rather than keeping its own y.
                int dy = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, dx, dz);

                cat.getNavigation().moveTo(dx + 0.5, dy, dz + 0.5, 1.0);

                if (level instanceof ServerLevel server) {
                    server.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                            dx + 0.5, dy + 0.5, dz + 0.5,
                            3, 0.0, 0.3, 0.0, 0.3);
                }

                // Restarting the count spaces out new targets by at least 20 idle ticks.
                cooldownTicks = 0;
            }
        }
    }

    @Override
    public boolean canContinueToUse() {
        return moodAccessor.enhancedCats$getCanWander();
    }

    @Override
    public void stop() {
        cat.getNavigation().stop();
    }
}
