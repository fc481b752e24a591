/*
 * Makes a tame cat sprint between random nearby points for a short burst, leaving cloud puffs; the
 * goal starts at random when the cat is idle on the server. start sets the run length in ticks,
 * tick counts it down and picks a new point every ten ticks, and canContinueToUse ends the goal at
 * zero.
 */
package com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific;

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
        if (!this.cat.isTame() || this.cat.level().isClientSide()) {
            return false;
        } else {
            return this.cat.getNavigation().isDone()
                    && this.cat.getRandom().nextFloat() < 0.01F;
        }
    }

    @Override
    public void start() {
        // Runs last 80 to 159 ticks when it is not bright outside and 160 to 239 ticks otherwise.
        if (!this.cat.level().isBrightOutside()) {
            this.zoomieDelay = 80 + this.cat.getRandom().nextInt(80);
        } else {
            this.zoomieDelay = 160 + this.cat.getRandom().nextInt(80);
        }
    }

    @Override
    public boolean canContinueToUse() {
        return this.zoomieDelay > 0;
    }

    @Override
    public void tick() {
        this.zoomieDelay--;
        // Retargets when the counter hits a multiple of 10, so a run starting at 87 first moves at
        // 80, and the tick that reaches 0 still picks a point before stop halts the cat.
        if (this.zoomieDelay % 10 == 0) {
            // Offsets range from -8 to 7 on x and z, at the cat's own height.
            BlockPos pos = this.cat.blockPosition().offset(
                    this.cat.getRandom().nextInt(16) - 8,
                    0,
                    this.cat.getRandom().nextInt(16) - 8
            );

            this.cat.getNavigation().moveTo(pos.getX(), pos.getY(), pos.getZ(), 1.5);
        }

        if (this.cat.level() instanceof ServerLevel serverLevel) {
            // Each tick has a 20 percent chance of one cloud particle just above the cat's feet.
            if (this.cat.getRandom().nextFloat() < 0.2F) {
                serverLevel.sendParticles(
                        ParticleTypes.CLOUD,
                        this.cat.getX(), this.cat.getY() + 0.1, this.cat.getZ(),
                        1, 0, 0, 0, 0
                );
            }
        }
    }

    @Override
    public void stop() {
        this.cat.getNavigation().stop();
    }
}
