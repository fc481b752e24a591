/*
 * Sends a tame cat to a flower pot found near it, breaks the pot with drops once close, then turns
 * it toward its owner with a meow. canUse scans a region 11 blocks wide and deep and 3 tall around
 * the cat and stores the hit in targetPot. start paths to the pot's center. tick performs the
 * break once in reach and clears targetPot, which, like navigation finishing, ends the goal. The
 * attacking flag on CatStatesSync is raised around the break and lowered again in tick and stop.
 */
package com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific;

import ServerConfig.EnhancedCatsConfig;

import com.dalrovik.enhancedcats.Interfaces.CatStatesSync;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.level.block.Blocks;

public class SwatFlowerPotsGoal extends Goal {
    private final Cat cat;
    private BlockPos targetPot;
    private boolean brokeThePot = false;

    public SwatFlowerPotsGoal(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!EnhancedCatsConfig.INSTANCE.swatFlowerPots) return false;
        if (!cat.isTame()) return false;
        int radius = 5;
        BlockPos catPos = cat.blockPosition();
        // The loops run x, then y, then z, and return on the first match, so the chosen pot is the
        // first one in that order, not the nearest. For example, a pot at x offset -5 wins over
        // one at offset 0.
        for (int x = -radius; x <= radius; x++)
            for (int y = -1; y <= 1; y++)
                for (int z = -radius; z <= radius; z++) {
                    BlockPos pos = catPos.offset(x, y, z);
                    if (cat.level().getBlockState(pos).is(Blocks.FLOWER_POT)) {
                        targetPot = pos;
                        return true;
                    }
                }
        return false;
    }

    @Override
    public void start() {
        if (targetPot != null) {
            cat.getNavigation().moveTo(targetPot.getX() + 0.5, targetPot.getY(), targetPot.getZ() + 0.5, 1.4);
        }
    }

    @Override
    public boolean canContinueToUse() {
        return targetPot != null && !cat.getNavigation().isDone();
    }

    @Override
    public void tick() {
        // The distance is measured from the block's horizontal center at the pot's base height; a
        // squared 2.0 is about 1.41 blocks.
        if (targetPot != null &&
                cat.distanceToSqr(targetPot.getX() + 0.5, targetPot.getY(), targetPot.getZ() + 0.5) < 2.0) {
            if(!cat.level().isClientSide()) {
                ((CatStatesSync) cat).ec$setAttacking(true);
                cat.level().destroyBlock(targetPot, true);

                // Slime-colored swirl
                if (cat.level() instanceof ServerLevel serverLevel) {
                    serverLevel.sendParticles(
                            ParticleTypes.ITEM_SLIME,
                            targetPot.getX() + 0.5, targetPot.getY() + 0.5, targetPot.getZ() + 0.5,
                            10, 0.2, 0.2, 0.2, 0.1
                    );
                }
                // The pitch ranges from 1.0 to just under 2.0, since nextFloat lies in [0, 1).
                cat.playSound(SoundEvents.DECORATED_POT_BREAK, 1.0f, cat.getRandom().nextFloat() + 1.0f);

                brokeThePot = true;
            }
            ((CatStatesSync) cat).ec$setAttacking(false);
            targetPot = null;

            if (brokeThePot) {
                // Stop walking and look at owner
                cat.getNavigation().stop();
                if (cat.getOwner() != null) {
                    cat.getLookControl().setLookAt(cat.getOwner(), 30.0f, 30.0f);
                }

                // Brag with a meow
                cat.playSound(SoundEvents.CAT_AMBIENT, 1.0f, 1.0f);
                brokeThePot = false;
            }
            cat.getNavigation().stop();
        }
    }

    @Override
    public void stop() {
        cat.getNavigation().stop();
        ((CatStatesSync) cat).ec$setAttacking(false);
    }
}
