/*
 * Lets a cat with a mood score of at least 100 chase the nearest dropped item within five blocks,
 * purring and batting it around while it stays close. canUse picks the target, start sets a play
 * time of 16 to 21 seconds, and canContinueToUse counts that time down. Each tick the cat is
 * within reach of the item, it nudges the item and adds to the shared mood score.
 */
package com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific;

import com.dalrovik.enhancedcats.Interfaces.CatStatesSync;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class PlayWithItemsGoal extends Goal {
    private final Cat cat;
    private final CatStatesSync moodAccessor;
    private ItemEntity targetItem;
    /**
     * Ticks since the last purr; the cat purrs every 30 ticks.
     */
    private int playTick;
    /**
     * Remaining play time in ticks, counted down by canContinueToUse rather than by tick.
     */
    private int intervalTicks;

    public PlayWithItemsGoal(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        this.moodAccessor = (CatStatesSync)this.cat;
    }

    private void resetInterval() {
        // 20 times a value from 16 to 21 gives 320 to 420 ticks.
        this.intervalTicks = 20 * (16 + this.cat.getRandom().nextInt(6));
    }

    @Override
    public boolean canUse() {
        if (this.moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() < 100) return false;
        if (this.cat.isInSittingPose()) return false;
        AABB searchArea = this.cat.getBoundingBox().inflate(5);
        // The predicate accepts every item entity, so any dropped stack inside the box is a
        // candidate.
        List<ItemEntity> items = this.cat.level().getEntitiesOfClass(ItemEntity.class, searchArea, (item) -> true);

        // Picks the item with the smallest squared distance; an empty list leaves targetItem null,
        // so the goal does not start.
        this.targetItem = items.stream()
                .min(Comparator.comparingDouble(item -> item.distanceToSqr(this.cat)))
                .orElse(null);

        return this.targetItem != null;
    }

    @Override
    public boolean canContinueToUse() {
        // Because of short-circuit order, intervalTicks is decremented only after the alive check
        // and the ten-block check (squared distance 100) pass; starting from 320, the goal reports
        // true 319 times before the counter reaches zero.
        return this.targetItem != null
                && this.targetItem.isAlive()
                && this.cat.distanceToSqr(this.targetItem) < 100
                && --this.intervalTicks > 0
                && !this.cat.isInSittingPose();
    }

    @Override
    public void start() {
        this.playTick = 0;
        this.cat.getNavigation().moveTo(targetItem, 1.3);
        this.resetInterval();
    }

    @Override
    public void tick() {
        if (this.targetItem == null) {
            return;
        }
        if (this.targetItem.isAlive()) {
            // Re-issues the path every tick because the item can move after being pushed.
            cat.getNavigation().moveTo(targetItem, 1.3);
            cat.getLookControl().setLookAt(this.targetItem, 30.0F, 30.0F);

            playTick++;

            if (playTick >= 30) {
                playTick = 0;
                cat.playSound(SoundEvents.CAT_PURR, 1.0F, 1.0F);
            }

            // A squared distance under 2 means within about 1.41 blocks; the push and the mood
            // gain repeat on every tick the cat stays that close.
            if (cat.distanceToSqr(this.targetItem) < 2) {
                float currentMood = this.moodAccessor.cats_overhaul_template_1_20_1$getMoodScore();

                Vec3 vec;
                // Adds 0.5 upward plus 0.5 along one of the four horizontal directions, chosen at
                // random.
                switch (this.cat.getRandom().nextInt(4)) {
                    case 0:
                        vec = new Vec3(0.5, 0.5, 0);
                        break;
                    case 1:
                        vec = new Vec3(-0.5, 0.5, 0);
                        break;
                    case 2:
                        vec = new Vec3(0, 0.5, 0.5);
                        break;
                    default:
                        vec = new Vec3(0, 0.5, -0.5);
                        break;
                }

                // For example, a mood of 100 rises to 104.3 after one tick in reach.
                float moodGain = currentMood <= 1 ? 0.02F : 4.3F;
                this.moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(currentMood + moodGain);
                Vec3 velocity = vec;
                targetItem.setDeltaMovement(targetItem.getDeltaMovement().add(velocity));

                if (cat.level() instanceof ServerLevel serverLevel) {
                    serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                            targetItem.getX(), targetItem.getY() + 0.5, targetItem.getZ(),
                            3, 0, 0.3, 0, 0.3);
                }
            }
        }
    }

    @Override
    public void stop() {
        this.targetItem = null;
        this.cat.getNavigation().stop();
    }
}
