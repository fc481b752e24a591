/*
 * Runs a rare loafing spell for the cat. When it is enabled in config and the cat is on the
 * ground, not riding and not sprinting, a 1-in-400 roll on each check starts it. start halts
 * navigation and raises the shared loafing flag through CatStatesSync, tick counts down a random
 * duration, and stop clears the flag. A new path or leaving the ground ends the spell early.
 */
package com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific;

import ServerConfig.EnhancedCatsConfig;

import com.dalrovik.enhancedcats.Interfaces.CatStatesSync;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;

public class CatLoafGoal extends Goal {

    private final Cat cat;
    private int loafTicks;

    public CatLoafGoal(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!EnhancedCatsConfig.INSTANCE.allowLoaf) return false;
        return cat.onGround() && !cat.isPassenger() && !cat.isSprinting()
                && cat.getRandom().nextInt(400) == 0;
    }

    @Override
    public void start() {
        cat.getNavigation().stop();
        cat.setInSittingPose(false);
        ((CatStatesSync) cat).enhancedCats$setLoafing(true);
        // The duration is 200 to 399 ticks, since nextInt(200) yields 0 to 199.
        loafTicks = 200 + cat.getRandom().nextInt(200);
    }

    @Override
    public boolean canContinueToUse() {
        return loafTicks > 0 && cat.onGround() && cat.getNavigation().isDone();
    }

    @Override
    public void tick() {
        loafTicks--;
    }

    @Override
    public void stop() {
        ((CatStatesSync) cat).enhancedCats$setLoafing(false);
        cat.setInSittingPose(false);
    }
}
