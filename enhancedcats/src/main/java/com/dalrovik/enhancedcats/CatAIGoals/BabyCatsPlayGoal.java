/*
 * Lets an awake baby cat pick a random awake baby cat within six blocks and play with it for up to
 * 200 ticks, following it, meowing and hopping with particles when close. canUse picks the
 * playmate and counts down the cooldown, start arms the next cooldown and zeroes the play timer,
 * tick drives the play, and canContinueToUse ends it when the playmate dies, time runs out or the
 * cat falls asleep.
 */
package com.dalrovik.enhancedcats.CatAIGoals;

import ServerConfig.EnhancedCatsConfig;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.phys.Vec3;

public class BabyCatsPlayGoal extends Goal {
    private final Cat cat;
    private Cat playmate;
    private int playTimer;
    private int cooldownTicks;

    public BabyCatsPlayGoal(Cat cat) {
        this.cat = cat;
        // Claiming MOVE and LOOK keeps other goals using those flags from steering or turning the
        // cat while it plays.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }
    private void resetCooldown() {
        // Cooldown is 20 times 12 to 17, so 240 to 340, counted down once per canUse call made
        // while the cat is an awake baby.
        this.cooldownTicks = 20 * (12 + this.cat.getRandom().nextInt(6));
    }

    @Override
    public boolean canUse() {
        if (!EnhancedCatsConfig.INSTANCE.babyCatsPlayGoal) return false;
        if (this.cat.isBaby() && !this.cat.isSleeping()) {
            if (this.cooldownTicks > 0) {
                --this.cooldownTicks;
                return false;
            }
            List<Cat> nearby = this.cat.level().getEntitiesOfClass(Cat.class,
                    this.cat.getBoundingBox().inflate(6),
                    other -> other != this.cat && other.isBaby() && !other.isSleeping());

            if (!nearby.isEmpty()) {
                // Any nearby baby may be chosen; with three candidates nextInt(3) yields index 0,
                // 1 or 2.
                this.playmate = nearby.get(this.cat.getRandom().nextInt(nearby.size()));
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void start() {
        this.resetCooldown();
        this.playTimer = 0;
    }

    @Override
    public void tick() {
        if (this.playmate == null || !this.playmate.isAlive()) return;
        this.cat.getLookControl().setLookAt(this.playmate, 10, 10);
        this.cat.getNavigation().moveTo(this.playmate, 1.0D);

        // The timer starts at 0, so the first tick already meows; pitch falls between 1 and 2.
        if (this.playTimer % 20 == 0) {
            this.cat.playSound(SoundEvents.CAT_AMBIENT, 0.5F, 1 + this.cat.getRandom().nextFloat());
        }

        // Hops can happen at timer 0, 40, 80, 120 and 160 before the 200 limit, each only if the
        // cats are under two blocks apart; the push is half the look direction plus 0.3 upward.
        if (this.playTimer % 40 == 0 && this.cat.distanceTo(this.playmate) < 2.0) {
            Vec3 jumpDir = this.cat.getLookAngle().scale(0.5).add(0, 0.3, 0);
            this.cat.setDeltaMovement(jumpDir);

            if (this.cat.level() instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                        this.cat.getX(), this.cat.getY() + 0.5, this.cat.getZ(),
                        3, 0, 0.3, 0, 0.3);
                serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                        this.playmate.getX(), this.playmate.getY() + 0.5, this.playmate.getZ(),
                        3, 0, 0.3, 0, 0.3);
            }
        }

        ++this.playTimer;
    }

    @Override
    public boolean canContinueToUse() {
        return this.playmate != null && this.playmate.isAlive() && this.playTimer < 200 && !this.cat.isSleeping();
    }

    @Override
    public void stop() {
        this.playmate = null;
        this.cat.getNavigation().stop();
    }
}
