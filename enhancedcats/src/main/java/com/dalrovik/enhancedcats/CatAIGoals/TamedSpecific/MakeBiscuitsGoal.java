/*
 * Has a tame, grounded cat sit and knead for a random span, purring as it goes. start stops
 * navigation, seats the cat and sets a countdown. tick decrements that countdown and, once 20
 * ticks have passed, raises the making-biscuits flag through CatStatesSync. stop lowers the flag
 * again and clears the sitting and lying poses. A new path or leaving the ground ends it early.
 */
package com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific;

import ServerConfig.EnhancedCatsConfig;

import com.dalrovik.enhancedcats.Interfaces.CatStatesSync;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;

public class MakeBiscuitsGoal extends Goal {

    private final Cat cat;
    private int biscuitTicks;
    private int delay = 0;

    public MakeBiscuitsGoal(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!EnhancedCatsConfig.INSTANCE.makeBiscuits) return false;
        return cat.onGround()
                && !cat.isPassenger()
                && !cat.isSprinting()
                && cat.isTame()
                && cat.getRandom().nextInt(400) == 0;
    }

    @Override
    public void start() {
        cat.getNavigation().stop();
        cat.setInSittingPose(true);
        // The span is 210 to 409 ticks.
        biscuitTicks = 210 + cat.getRandom().nextInt(200);
        delay = 0;
    }

    @Override
    public boolean canContinueToUse() {
        return biscuitTicks > 0 && cat.onGround() && cat.getNavigation().isDone();
    }

    @Override
    public void tick() {
        biscuitTicks--;
        delay++;
        if(delay>=20 ) {
            ((CatStatesSync) cat).ec$setMakingBiscuits(true);
        }
        // The cat purrs whenever the remaining count is a multiple of 20, such as 200, 180 or 160.
        // The purr timing therefore follows the random start value, not delay.
        if (biscuitTicks % 20 == 0) {
            cat.playSound(SoundEvents.CAT_PURR, 1.0f, 1.0f);
        }
    }

    @Override
    public void stop() {
        ((CatStatesSync) cat).ec$setMakingBiscuits(false);
        cat.setInSittingPose(false);
        cat.setLying(false);
        delay = 0;
    }
}
