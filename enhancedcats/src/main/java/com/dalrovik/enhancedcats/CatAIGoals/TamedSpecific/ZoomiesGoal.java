/*
 * Sends a tame cat on a burst of fast, random dashes with cloud puffs, shorter at night than by
 * day. Each check made while navigation is idle rolls a 1% chance on the server. start sets a
 * countdown based on brightness, and tick decrements it. tick also re-targets a random nearby spot
 * every 10 ticks at speed 1.5 and emits a cloud on roughly one tick in five. The goal ends when
 * the countdown reaches zero, and stop clears the path.
 */
package com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific;

import ServerConfig.EnhancedCatsConfig;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;

public class ZoomiesGoal extends Goal {
    private final Cat cat;
    private int zoomieDelay = 0;

    public ZoomiesGoal(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!EnhancedCatsConfig.INSTANCE.allowZoomies) return false;
        return cat.isTame() &&
                !cat.level().isClientSide() &&
                cat.getNavigation().isDone() &&
                cat.getRandom().nextFloat() < 0.01f;
    }

    @Override
    public void start() {
        if (!cat.level().isBrightOutside()) {
            zoomieDelay = 80 + cat.getRandom().nextInt(80); // Nighttime 4-8s
        } else {
            zoomieDelay = 160 + cat.getRandom().nextInt(80); // Daytime 8-12s
        }
    }

    @Override
    public boolean canContinueToUse() {
        return zoomieDelay > 0;
    }

    @Override
    public void tick() {
        zoomieDelay--;

        // The decrement comes first, so re-targeting falls at 10, 20 and so on, and at zero,
        // before the goal ends.
        if (zoomieDelay % 10 == 0) {
            // The offsets run from -8 to 7 on each horizontal axis, at the cat's own height.
            BlockPos pos = cat.blockPosition().offset(
                    cat.getRandom().nextInt(16) - 8,
                    0,
                    cat.getRandom().nextInt(16) - 8);
            cat.getNavigation().moveTo(pos.getX(), pos.getY(), pos.getZ(), 1.5); // faster movement
        }

        if (cat.level() instanceof ServerLevel serverLevel && cat.getRandom().nextFloat() < 0.2f) {
            serverLevel.sendParticles(
                    ParticleTypes.CLOUD,
                    cat.getX(), cat.getY() + 0.1, cat.getZ(),
                    1, 0.0, 0.0, 0.0, 0.0
            );
        }
    }

    @Override
    public void stop() {
        cat.getNavigation().stop();
    }
}
