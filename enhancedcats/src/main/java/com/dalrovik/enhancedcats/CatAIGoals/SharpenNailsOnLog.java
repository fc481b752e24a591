/*
 * Sends an awake, idle cat to a free standing spot next to a log within a 13 by 5 by 13 box, then
 * has it crouch and scratch the log. canUse stores that spot, start walks there and arms both the
 * session length and the next cooldown, tick scratches every 10 game ticks once the cat is on or
 * beside the spot, and stop undoes the crouch and the attacking state set through CatStatesSync.
 */
package com.dalrovik.enhancedcats.CatAIGoals;

import ServerConfig.EnhancedCatsConfig;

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
        // Session length is 20 times 13 to 18, so 260 to 360 canContinueToUse calls, and walking
        // time counts against it.
        this.intervalTicks = 20 * (13 + this.cat.getRandom().nextInt(6));
    }

    private void resetCooldown() {
        // Cooldown is 20 times 15 to 20, giving 300 to 400 canUse calls before the next search.
        this.cooldownTicks = 20 * (15 + this.cat.getRandom().nextInt(6));
    }

    @Override
    public boolean canUse() {
        if (!EnhancedCatsConfig.INSTANCE.sharpenNails) return false;

        if (this.cat.isSleeping() || !this.cat.getNavigation().isDone()) return false;

        if (this.cooldownTicks > 0) {
            --this.cooldownTicks;
            return false;
        }

        BlockPos origin = this.cat.blockPosition();
        // The box runs from -6,-2,-6 to 6,2,6 around the cat, 845 positions; findFirst stops at
        // the first log with a usable neighbor, so targetPos matches that log.
        Optional<BlockPos> foundLog = BlockPos.betweenClosedStream(origin.offset(-6, -2, -6), origin.offset(6, 2, 6))
                .filter(pos -> WoodLogs.isLog(this.cat.level().getBlockState(pos).getBlock()))
                .filter(pos -> {
                    // All six faces are tried, so the spot may lie above or below the log as well
                    // as beside it; it must be air with a solid block beneath.
                    for (Direction direction : Direction.values()) {
                        BlockPos adjacentPos = pos.relative(direction);
                        if (this.cat.level().isEmptyBlock(adjacentPos) &&
                                this.cat.level().getBlockState(adjacentPos.below()).isSolid()) {
                            // Stored immutable so the kept spot stays fixed after the scan moves
                            // on.
                            this.targetPos = adjacentPos.immutable();
                            return true;
                        }
                    }
                    return false;
                })
                .findFirst();
        return foundLog.isPresent();
    }

    @Override
    public void start() {
        if (this.targetPos != null) {
            this.cat.getNavigation().moveTo(this.targetPos.getX() + 0.5, this.targetPos.getY(), this.targetPos.getZ() + 0.5, 1.0);
            this.resetInterval();
            this.resetCooldown();
        }
    }

    @Override
    public void tick() {
        // closerThan compares squared block distance against 1.44, so only the target block or one
        // sharing a face with it passes, not a diagonal one.
        if (this.targetPos == null || !this.cat.blockPosition().closerThan(this.targetPos, 1.2)) return;
        this.cat.getNavigation().stop();
        this.cat.setShiftKeyDown(true);
        ((CatStatesSync) this.cat).ec$setAttacking(true);

        if (this.cat.tickCount % 10 == 0) {
            this.cat.playSound(SoundEvents.AXE_STRIP, 0.8F, 1.2F);
            this.cat.swing(InteractionHand.MAIN_HAND);

            // The log faced is the first found in Direction order around the spot, which may not
            // be the log the spot was found from.
            for (Direction dir : Direction.values()) {
                BlockPos logPos = this.targetPos.relative(dir);
                if (WoodLogs.isLog(this.cat.level().getBlockState(logPos).getBlock())) {
                    this.cat.getLookControl().setLookAt(
                            logPos.getX() + 0.5,
                            logPos.getY() + 0.5,
                            logPos.getZ() + 0.5
                    );

                    if (this.cat.level() instanceof ServerLevel serverLevel) {
                        serverLevel.sendParticles(ParticleTypes.SWEEP_ATTACK,
                                logPos.getX() + 0.5, logPos.getY() + 0.5, logPos.getZ() + 0.5,
                                2, 0.3, 0.2, 0.3, 0.1);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public boolean canContinueToUse() {
        // Decrementing here makes every check spend one unit of the session, ending it once the
        // count reaches zero.
        return this.targetPos != null && !this.cat.isSleeping() && --this.intervalTicks > 0;
    }

    @Override
    public void stop() {
        this.targetPos = null;
        this.cat.setShiftKeyDown(false);
        ((CatStatesSync) this.cat).ec$setAttacking(false);
        this.cat.getNavigation().stop();
    }
}
