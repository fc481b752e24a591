/*
 * Makes a tame cat lie down while its player owner is within two blocks, showing hearts and
 * raising its mood score the longer it stays. canUse caches the owner in a field that start and
 * canContinueToUse read, so canUse must run first. start halts navigation and sets the lying pose,
 * tick works on a 20-tick cycle, and stop clears both lying and ordered-to-sit. Only MOVE is
 * claimed, so looking goals can still run alongside.
 */
package com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific;

import ServerConfig.EnhancedCatsConfig;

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
    private int particleTick = 0;

    public LayDownOnOwnerLegGoal(Cat cat) {
        this.cat = cat;
        this.moodAccessor = (CatStatesSync) cat;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (!EnhancedCatsConfig.INSTANCE.layOnOwnerLeg) return false;
        if (cat.getOwner() instanceof Player player) {
            this.owner = player;
            // A squared distance of 4.0 is a 2-block radius, and comparing squares avoids a square
            // root.
            return !cat.isSleeping() &&
                    cat.getNavigation().isDone() &&
                    cat.isTame() &&
                    !cat.isInWater() &&
                    owner.distanceToSqr(cat) <= 4.0;
        }
        return false;
    }

    @Override
    public void start() {
        if (owner != null) {
            cat.getNavigation().stop();
            cat.setLying(true);
        }
    }

    @Override
    public void tick() {
        // The pre-increment puts the first action on the 20th tick. Particles go out only on a
        // ServerLevel, but the mood change runs on either side.
        if(++particleTick >= 20) {
            if (cat.level() instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(
                        ParticleTypes.HEART,
                        cat.getX(), cat.getY() + 0.5, cat.getZ(),
                        1, 0.0, 0.3, 0.0,
                        0.3
                );
            }
            float currentMood = moodAccessor.cats_overhaul_template_1_20_1$getMoodScore();
            // For example, a mood of 0.5 becomes 0.508 per cycle, while 2.0 jumps to 7.3.
            if (currentMood <= 1.0F) {
                moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(currentMood + 0.008f);
            } else {
                // Once above 1.0, increase faster
                moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(currentMood + 5.3f);
            }
            particleTick = 0;
        }
    }

    @Override
    public boolean canContinueToUse() {
        return owner != null && owner.distanceToSqr(cat) <= 4.0;
    }

    @Override
    public void stop() {
        cat.setLying(false);
        cat.setOrderedToSit(false);
    }
}
