/*
 * AI goal that has a baby cat pick a random awake baby cat within six blocks and chase it for up
 * to 200 ticks. While chasing, it mews every 20 ticks and hops, with particles, when close. canUse
 * chooses the playmate, start arms the next cooldown, tick drives movement, and stop clears the
 * playmate and halts navigation. The cooldown drops by one only in canUse calls that get past the
 * baby and sleeping checks.
 */
package com.dalrovik.enhancedcats.CatAIGoals;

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
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    private void resetCooldown() {
        // For example, nextInt returning 3 gives 20 * 15 = 300 ticks.
        this.cooldownTicks = 20 * (12 + cat.getRandom().nextInt(6)); // 12–17s
    }

    @Override
    public boolean canUse() {
        // Adult or sleeping cats return here before the cooldown is counted down.
        if (!cat.isBaby() || cat.isSleeping()) return false;
        if (cooldownTicks > 0) {
            cooldownTicks--;
            return false;
        }

        // find nearby baby cats
        List<Cat> babies = cat.level().getEntitiesOfClass(Cat.class,
                cat.getBoundingBox().inflate(6),
                c -> c != cat && c.isBaby() && !c.isSleeping());

        if (!babies.isEmpty()) {
            // The playmate is chosen once per activation and kept until stop.
            this.playmate = babies.get(cat.getRandom().nextInt(babies.size()));
            return true;
        }
        return false;
    }

    @Override
    public void start() {
        resetCooldown();
        this.playTimer = 0;
    }

    @Override
    public void tick() {
        // With a dead playmate the tick does nothing, and canContinueToUse then ends the goal.
        if (this.playmate == null || !playmate.isAlive()) return;

        // look & move toward playmate
        cat.getLookControl().setLookAt(playmate, 10.0F, 10.0F);
        cat.getNavigation().moveTo(playmate, 1.0);

        // "chasing" effect
        if (playTimer % 20 == 0) {
            // Pitch runs from 1.0 to just under 2.0; because playTimer starts at 0, the first tick
            // already plays a sound.
            cat.playSound(SoundEvents.CAT_AMBIENT, 0.5F, 1.0F + cat.getRandom().nextFloat());
        }

        // little jump sometimes
        if (playTimer % 40 == 0 && cat.distanceTo(playmate) < 2) {
            // Pushes half a block forward along the look direction plus 0.3 upward.
            Vec3 jump = cat.getLookAngle().scale(0.5).add(0, 0.3, 0);
            cat.setDeltaMovement(jump);

            if (cat.level() instanceof ServerLevel server) {
                server.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                        cat.getX(), cat.getY() + 0.5, cat.getZ(),
                        3, 0.0, 0.3, 0.0, 0.3);
                server.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                        playmate.getX(), playmate.getY() + 0.5, playmate.getZ(),
                        3, 0.0, 0.3, 0.0, 0.3);
            }
        }

        playTimer++;
    }

    @Override
    public boolean canContinueToUse() {
        return playmate != null && playmate.isAlive() && playTimer < 200 && !cat.isSleeping();
    }

    @Override
    public void stop() {
        this.playmate = null;
        cat.getNavigation().stop();
    }
}
