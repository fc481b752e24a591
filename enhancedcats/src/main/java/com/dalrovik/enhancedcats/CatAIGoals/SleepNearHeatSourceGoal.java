/*
 * At night, sends an awake, idle cat to an empty block with solid ground that touches a heat
 * source within 6 blocks sideways and 3 up or down, and lays it down once it arrives. canUse picks
 * that spot, start walks there, tick lies the cat down when close, and stop clears the spot and
 * gets it up again.
 */
package com.dalrovik.enhancedcats.CatAIGoals;

import ServerConfig.EnhancedCatsConfig;

import com.dalrovik.enhancedcats.HeatSourcesBlocks.HeatSourcesBlocks;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;

public class SleepNearHeatSourceGoal extends Goal {
    private final Cat cat;
    private BlockPos targetPos;

    public SleepNearHeatSourceGoal(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (!EnhancedCatsConfig.INSTANCE.sleepHeat) return false;

        if (this.cat.isSleeping() || !this.cat.getNavigation().isDone()) return false;
        if (this.cat.level().isBrightOutside()) return false;

        BlockPos origin = this.cat.blockPosition();

        // The box holds 13 by 7 by 13 positions; the first heat source with a usable face wins and
        // the search returns at once.
        for (BlockPos pos : BlockPos.betweenClosed(
                origin.offset(-6, -3, -6),
                origin.offset(6, 3, 6)
        )) {
            if (HeatSourcesBlocks.isHeatSource(this.cat.level().getBlockState(pos).getBlock())) {
                for (Direction direction : Direction.values()) {
                    BlockPos floorPos = pos.relative(direction);
                    BlockPos canStandOn = floorPos.below();
                    if (this.cat.level().isEmptyBlock(floorPos) && this.cat.level().getBlockState(canStandOn).isSolid()) {
                        this.targetPos = floorPos.immutable();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void start() {
        if (this.targetPos != null) {
            this.cat.getNavigation().moveTo(
                    this.targetPos.getX() + 0.5,
                    this.targetPos.getY(),
                    this.targetPos.getZ() + 0.5,
                    1.0
            );
        }
    }

    @Override
    public void tick() {
        // 1.5 squared is 2.25, so blocks one face or one edge diagonal away count as arrived,
        // while corner diagonals at squared distance 3 do not.
        if (this.targetPos != null && this.cat.blockPosition().closerThan(this.targetPos, 1.5)) {
            this.cat.getNavigation().stop();
            this.cat.setLying(true);
        }
    }

    @Override
    public boolean canContinueToUse() {
        return this.targetPos != null && !this.cat.isSleeping() && !this.cat.level().isBrightOutside()
                && (!this.cat.getNavigation().isDone() || this.cat.blockPosition().closerThan(this.targetPos, 1.5));
    }

    @Override
    public void stop() {
        this.targetPos = null;
        this.cat.setLying(false);
    }
}
