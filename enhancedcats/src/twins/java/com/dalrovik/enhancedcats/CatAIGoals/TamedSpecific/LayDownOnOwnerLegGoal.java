/*
 * Keeps a tame cat lying still beside its player owner while the owner stays within two blocks,
 * and slowly raises its shared mood score as it lies there. canUse caches the owner, and start,
 * tick and canContinueToUse then reuse it; stop clears both the lying and the sitting state.
 */
package com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific;

import com.dalrovik.enhancedcats.Interfaces.CatStatesSync;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.player.Player;

public class LayDownOnOwnerLegGoal extends Goal {
    private final Cat cat;
    private Player owner;
    private final CatStatesSync moodAccessor;
    /**
     * Counts ticks since the last heart particle and mood change, and is reset to zero every 20
     * ticks.
     */
    private int particleTick = 0;

    public LayDownOnOwnerLegGoal(Cat cat) {
        this.cat = cat;
        this.moodAccessor = (CatStatesSync)this.cat;

        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (!(this.cat.getOwner() instanceof Player)) {
            return false;
        } else {
            this.owner = (Player)this.cat.getOwner();
            // Skips cats that are asleep or still following a path, so the goal does not cut off a
            // move in progress.
            if (this.cat.isSleeping()) return false;
            if (!this.cat.getNavigation().isDone()) return false;
            if (this.cat.isTame() && !this.cat.isInWater()) {
                // distanceToSqr gives the squared distance, so 4.0 means a radius of two blocks.
                return !(this.owner.distanceToSqr(this.cat) > 4.0);
            } else {
                return false;
            }
        }
    }

    @Override
    public void start() {
        if (this.owner != null) {
            this.cat.getNavigation().stop();
            this.cat.setLying(true);
        }
    }

    @Override
    public void tick() {
        particleTick++;
        if (particleTick >= 20) {
            if (cat.level() instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ParticleTypes.HEART,
                        cat.getX(), cat.getY() + 0.5, cat.getZ(),
                        1, 0, 0.3, 0, 0.3);
            }

            float currentMood = moodAccessor.cats_overhaul_template_1_20_1$getMoodScore();
            // Mood rises by 0.008 every 20 ticks while at or below 1 and by 5.3 otherwise, so a
            // score of 50 becomes 55.3 after 20 ticks.
            if (currentMood <= 1) {
                moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(currentMood + 0.008F);
            } else {
                moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(currentMood + 5.3F);
            }
            particleTick = 0;
        }
    }

    @Override
    public boolean canContinueToUse() {
        // Uses the owner cached by canUse and, unlike canUse, no longer checks water, sleep or
        // tameness.
        return this.owner != null && !(this.owner.distanceToSqr(this.cat) > 4.0);
    }

    @Override
    public void stop() {
        this.cat.setLying(false);
        this.cat.setOrderedToSit(false);
    }
}
