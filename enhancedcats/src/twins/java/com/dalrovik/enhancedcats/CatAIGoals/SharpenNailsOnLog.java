/*
 * AI goal that walks a cat to an open spot beside a nearby log and has it crouch and scratch
 * there. Every 10 ticks it plays a strip sound, swings and spawns sweep particles. canUse checks
 * for a log and, as a side effect of its filter, stores the standing spot in targetPos, which
 * start, tick and canContinueToUse all rely on. The attacking flag set through CatStatesSync is
 * cleared again in stop.
 */
package com.dalrovik.enhancedcats.CatAIGoals;

import com.dalrovik.enhancedcats.Interfaces.CatStatesSync;
import com.dalrovik.enhancedcats.WoodLogs.WoodLogs;

import java.util.EnumSet;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;

public class SharpenNailsOnLog extends Goal {
    private final Cat cat;
    private BlockPos targetPos;
    private int intervalTicks;
    private int cooldownTicks;

    public SharpenNailsOnLog(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    private void resetInterval() {
        // Session length, counted in canContinueToUse calls: 260 to 360, so nextInt 0 gives 260.
        this.intervalTicks = 20 * (13 + cat.getRandom().nextInt(6));
    }

    private void resetCooldown() {
        // Set at start, so the next search waits at least 300 to 400 canUse calls after this
        // session begins.
        this.cooldownTicks = 20 * (15 + cat.getRandom().nextInt(6));
    }

    @Override
    public boolean canUse() {
        if (cat.isSleeping()) return false;
        // A cat that is still walking is not interrupted, and these early returns leave the
        // cooldown unchanged.
        if (!cat.getNavigation().isDone()) return false;

        if (cooldownTicks > 0) {
            cooldownTicks--;
            return false;
        }

        BlockPos origin = cat.blockPosition();
        // Scans a 13 by 5 by 13 box centred on the cat, 845 positions, and stops at the first log
        // in stream order that has a usable neighbour.
        Optional<BlockPos> logPos = BlockPos.betweenClosedStream(origin.offset(-6, -2, -6), origin.offset(6, 2, 6))
                .filter(pos -> WoodLogs.isLog(cat.level().getBlockState(pos).getBlock()))
                .filter(pos -> {
                    for (Direction dir : Direction.values()) {
                        BlockPos adjacent = pos.relative(dir);
                        // A usable neighbour is an empty block above a solid one, so the cat has
                        // somewhere to stand.
                        if (cat.level().isEmptyBlock(adjacent) && cat.level().getBlockState(adjacent.below()).isSolid()) {
                            // Stored as an immutable copy so that later changes to the scanned
                            // position cannot move it.
                            this.targetPos = adjacent.immutable();
                            return true;
                        }
                    }
                    return false;
                }).findFirst();

        return logPos.isPresent();
    }

    @Override
    public void start() {
        // With no stored target, start does nothing, so neither the interval nor the cooldown is
        // reset.
        if (targetPos != null) {
            cat.getNavigation().moveTo(
                    targetPos.getX() + 0.5,
                    targetPos.getY(),
                    targetPos.getZ() + 0.5,
                    1.0
            );
            resetInterval();
            resetCooldown();
        }
    }

    @Override
    public void tick() {
        if (targetPos == null) return;

        // Between block positions this means the same block, or one block away along a single
        // axis, because a diagonal gives a squared distance of 2, which is above 1.44. Until then,
        // tick just waits for navigation to arrive.
        if (cat.blockPosition().closerThan(targetPos, 1.2)) {
            cat.getNavigation().stop();
            cat.setShiftKeyDown(true);
            ((CatStatesSync) cat).ec$setAttacking(true);

            // This uses the cat's own tickCount, so strokes fall on every 10th tick of its life,
            // whenever the goal started.
            if (cat.tickCount % 10 == 0) {
                cat.playSound(SoundEvents.AXE_STRIP, 0.8F, 1.2F);
                cat.swing(InteractionHand.MAIN_HAND);

                // Faces the first log found around the standing spot; the break limits each stroke
                // to one set of particles.
                for (Direction dir : Direction.values()) {
                    BlockPos adjacent = targetPos.relative(dir);
                    if (WoodLogs.isLog(cat.level().getBlockState(adjacent).getBlock())) {
                        cat.getLookControl().setLookAt(
                                adjacent.getX() + 0.5,
                                adjacent.getY() + 0.5,
                                adjacent.getZ() + 0.5
                        );

                        if (cat.level() instanceof ServerLevel server) {
                            server.sendParticles(ParticleTypes.SWEEP_ATTACK,
                                    adjacent.getX() + 0.5,
                                    adjacent.getY() + 0.5,
                                    adjacent.getZ() + 0.5,
                                    2, 0.3, 0.2, 0.3, 0.1);
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public boolean canContinueToUse() {
        // The pre-decrement counts this call, so an interval of 260 allows 259 more ticks before
        // the goal stops.
        return targetPos != null && !cat.isSleeping() && --intervalTicks > 0;
    }

    @Override
    public void stop() {
        // Clearing targetPos makes tick do nothing until a new canUse finds a spot.
        targetPos = null;
        cat.setShiftKeyDown(false);
        ((CatStatesSync) cat).ec$setAttacking(false);
        cat.getNavigation().stop();
    }
}
