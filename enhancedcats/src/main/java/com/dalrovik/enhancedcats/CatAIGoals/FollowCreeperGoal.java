/*
 * Makes the cat chase the nearest live creeper within 10 blocks horizontally and 5 vertically,
 * re-pathing to it every tick while looking at it. The chase ends once the creeper dies or is more
 * than 15 blocks away, after which the cat hisses and waits a short cooldown before searching
 * again.
 */
package com.dalrovik.enhancedcats.CatAIGoals;

import ServerConfig.EnhancedCatsConfig;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.phys.AABB;

public class FollowCreeperGoal extends Goal {
    private final Cat cat;
    private Creeper targetCreeper;
    private int cooldownTicks = 0;
    public FollowCreeperGoal(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!EnhancedCatsConfig.INSTANCE.followCreepers) return false;
        // Post-decrement means a cooldown of 20 blocks exactly 20 calls: the check sees 20 down to
        // 1, then 0 lets the search run.
        if (this.cooldownTicks-- > 0) return false;

        AABB searchArea = this.cat.getBoundingBox().inflate(10.0, 5.0, 10.0);
        List<Creeper> creepers = this.cat.level().getEntitiesOfClass(Creeper.class, searchArea, LivingEntity::isAlive);

        // Squared distance orders creepers the same as true distance; an empty list leaves the
        // target null so canUse fails.
        this.targetCreeper = creepers.stream()
                .min(Comparator.comparingDouble(c -> c.distanceToSqr(this.cat)))
                .orElse(null);

        return this.targetCreeper != null;
    }

    @Override
    public boolean canContinueToUse() {
        return this.targetCreeper != null && this.targetCreeper.isAlive()
                && this.cat.distanceToSqr(this.targetCreeper) <= 225; // 15 blocks
    }

    @Override
    public void start() {
        this.cat.getNavigation().moveTo(this.targetCreeper, 1.1);
    }

    @Override
    public void tick() {
        if (this.targetCreeper == null || !this.targetCreeper.isAlive()) return;
        // Repeating moveTo each tick keeps the path aimed at the creeper as it moves.
        this.cat.getNavigation().moveTo(this.targetCreeper, 1.1);
        this.cat.getLookControl().setLookAt(this.targetCreeper, 30, 30);
    }

    @Override
    public void stop() {
        this.targetCreeper = null;
        this.cooldownTicks = 20;
        this.cat.getNavigation().stop();
        this.cat.playSound(SoundEvents.CAT_HISS, 1, 1.0F);
    }
}
