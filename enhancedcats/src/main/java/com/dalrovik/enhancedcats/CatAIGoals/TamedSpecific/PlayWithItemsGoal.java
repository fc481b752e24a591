/*
 * Lets a cat whose mood score is at least 100 chase the nearest dropped item, knock it about and
 * gain more mood. canUse picks the closest ItemEntity near the cat and stores it in targetItem,
 * which start, tick and canContinueToUse share and stop clears. tick keeps re-pathing to the item
 * and purrs on a 30-tick cycle. When the cat is within reach, tick raises mood, pushes the item in
 * a random horizontal direction with some lift, and shows particles. The chase ends when the item
 * is gone or over 10 blocks away, the play window runs out, or the cat sits.
 */
package com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific;

import ServerConfig.EnhancedCatsConfig;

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
    private int playTick;
    private int intervalTicks;

    public PlayWithItemsGoal(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        this.moodAccessor = (CatStatesSync) cat;
    }

    private void resetInterval() {
        // The play window is 320 to 420 ticks: nextInt(6) adds 0 to 5 to 16, then the sum is
        // multiplied by 20, so 16 gives 320 and 21 gives 420.
        intervalTicks = 20 * (16 + cat.getRandom().nextInt(6));
    }

    @Override
    public boolean canUse() {
        if (!EnhancedCatsConfig.INSTANCE.playWithItems) return false;
        // Sitting cats and cats below the mood threshold are turned away before any entity search,
        // so the area query runs only when play can start.
        if (moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() < 100.0f || cat.isInSittingPose()) {
            return false;
        }

        AABB searchArea = cat.getBoundingBox().inflate(5.0);
        // The predicate accepts every item entity, and the search box is the cat's bounding box
        // grown by 5 in each direction.
        List<ItemEntity> items = cat.level().getEntitiesOfClass(ItemEntity.class, searchArea,
                item -> true);

        this.targetItem = items.stream()
                .min(Comparator.comparingDouble(item -> item.distanceToSqr(cat)))
                .orElse(null);

        return this.targetItem != null;
    }

    @Override
    public boolean canContinueToUse() {
        // The window is decremented inside this short-circuit chain, so it only counts down on
        // checks where the item is still alive and within 10 blocks (100 squared).
        return this.targetItem != null &&
                this.targetItem.isAlive() &&
                cat.distanceToSqr(targetItem) < 100.0 &&
                --intervalTicks > 0 &&
                !cat.isInSittingPose();
    }

    @Override
    public void start() {
        this.playTick = 0;
        cat.getNavigation().moveTo(this.targetItem, 1.3);
        resetInterval();
    }

    @Override
    public void tick() {
        if (this.targetItem == null || !this.targetItem.isAlive()) return;

        cat.getNavigation().moveTo(this.targetItem, 1.3);
        cat.getLookControl().setLookAt(this.targetItem, 30.0f, 30.0f);

        if(++playTick >= 30) {
            playTick = 0;
            cat.playSound(SoundEvents.CAT_PURR, 1.0f, 1.0f);
        }

        // A squared distance of 2.0 is about 1.41 blocks. The mood gain and the push apply on each
        // tick the cat stays this close, not only once.
        if (cat.distanceToSqr(this.targetItem) < 2.0) {
            float currentMood = moodAccessor.cats_overhaul_template_1_20_1$getMoodScore();
            float moodGain;
            if (currentMood <= 1.0f) {
                // Increase slowly up to 1.0
                moodGain = 0.02f;
            } else {
                // Once above 1.0, increase faster
                moodGain = 4.3f;
            }
            // Increase the item discovery and engagement mood
            moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(currentMood + moodGain);

            // Apply a small random velocity to the item to simulate playful bumping.
            // This will make the item move unpredictably, encouraging further chasing.
            Vec3 velocity = switch (cat.getRandom().nextInt(4)) {
                case 0 -> new Vec3(0.5, 0.5, 0.0);
                case 1 -> new Vec3(-0.5, 0.5, 0.0);
                case 2 -> new Vec3(0.0, 0.5, 0.5);
                default -> new Vec3(0.0, 0.5, -0.5);
            };
            this.targetItem.setDeltaMovement(this.targetItem.getDeltaMovement().add(velocity));

            // Send particles for a visual cue, like a small flutter of happiness.
            if (cat.level() instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(
                        ParticleTypes.HAPPY_VILLAGER,
                        this.targetItem.getX(), this.targetItem.getY() + 0.5, this.targetItem.getZ(),
                        3, 0.0, 0.3, 0.0,
                        0.3
                );
            }
        }
    }

    @Override
    public void stop() {
        this.targetItem = null;
        cat.getNavigation().stop();
    }
}
