/*
 * Lays a tame, idle cat down for a while near its owner, followed by a cooldown during which
 * canUse only counts down. Outside the cooldown, each check rolls a 0.0001 chance. start draws the
 * lying window and the next cooldown. canContinueToUse decrements the window and ends it when the
 * owner is missing or at a squared distance of 256 (16 blocks) or more.
 */
package com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific;

import ServerConfig.EnhancedCatsConfig;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;

public class SleepWhenIdleTamedGoal extends Goal {
    private final Cat cat;
    private int intervalTicks = 0;
    private int cooldownTicks = 0;

    public SleepWhenIdleTamedGoal(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    private void resetInterval() {
        // The window is 120 to 220 ticks, and the cooldown is 240 to 340 ticks.
        intervalTicks = 20 * (6 + cat.getRandom().nextInt(6));
    }

    private void resetCooldown() {
        cooldownTicks = 20 * (12 + cat.getRandom().nextInt(6));
    }

    @Override
    public boolean canUse() {
        if (!EnhancedCatsConfig.INSTANCE.sleepWhenIdleTamed) return false;
        if (cooldownTicks > 0) {
            cooldownTicks--;
            return false;
        }
        return cat.getNavigation().isDone() &&
                cat.isTame() &&
                cat.getRandom().nextFloat() < 0.0001f;
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity owner = cat.getOwner();
        if (owner == null) return false;
        return --intervalTicks > 0 && cat.distanceToSqr(owner) < 256;
    }

    @Override
    public void start() {
        resetInterval();
        resetCooldown();
        cat.setLying(true);
    }

    @Override
    public void stop() {
        cat.setLying(false);
    }
}
