/*
 * Occasionally makes an untamed, standing, idle cat sit for 120 to 220 canContinueToUse calls,
 * then sets a 240 to 340 call cooldown that canUse counts down. After the cooldown, canUse rolls a
 * small chance each call, and stop simply lifts the sitting pose.
 */
package com.dalrovik.enhancedcats.CatAIGoals;

import ServerConfig.EnhancedCatsConfig;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;

public class SitWhenIdleGoal extends Goal {
    private final Cat cat;
    private int intervalTicks = 0;
    private int cooldownTicks = 0;

    public SitWhenIdleGoal(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    private void resetInterval() {
        this.intervalTicks = 20 * (6 + this.cat.getRandom().nextInt(6));
    }

    private void resetCooldown() {
        this.cooldownTicks = 20 * (12 + this.cat.getRandom().nextInt(6));
    }

    @Override
    public boolean canUse() {
        if (!EnhancedCatsConfig.INSTANCE.sitWhenIdle) return false;
        if (this.cooldownTicks > 0) {
            --this.cooldownTicks;
            return false;
        }

        // At 0.0007 per eligible call, about one in 1429 checks starts a sit.
        return this.cat.getNavigation().isDone() && !this.cat.isTame() && !this.cat.isLying()
                && this.cat.getRandom().nextFloat() < 0.0007F;
    }

    @Override
    public boolean canContinueToUse() {
        --this.intervalTicks;
        return this.intervalTicks > 0;
    }

    @Override
    public void start() {
        this.resetInterval();
        this.resetCooldown();
        this.cat.setInSittingPose(true);
    }

    @Override
    public void stop() {
        this.cat.setInSittingPose(false);
    }
}
