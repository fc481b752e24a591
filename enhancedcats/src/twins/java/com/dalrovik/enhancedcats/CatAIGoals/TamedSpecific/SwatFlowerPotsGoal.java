/*
 * Sends a tame cat to a flower pot near it and breaks the pot when the cat gets close, with
 * particles and sounds, then has the cat look at its owner and meow. canUse finds the pot, start
 * paths to it, and tick breaks it and clears the target. Once the target is cleared,
 * canContinueToUse returns false and the goal ends. The attacking flag on the shared cat state is
 * raised and lowered around the break.
 */
package com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific;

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
    /**
     * Set when the server breaks the pot in tick, so the follow-up look and meow run only then; it
     * is reset right afterwards.
     */
    private boolean brokeThePot = false;


    public SwatFlowerPotsGoal(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!this.cat.isTame()) {
            return false;
        }

        int radius = 5;
        BlockPos catPos = this.cat.blockPosition();

        // Scans an 11 by 3 by 11 box of 363 positions, from one block below the cat to one above,
        // and returns the first pot in x, then y, then z order, which is not necessarily the
        // closest.
        for (int x = -radius; x <= radius; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos pos = catPos.offset(x, y, z);

                    if (this.cat.level().getBlockState(pos).is(Blocks.FLOWER_POT)) {
                        this.targetPot = pos;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void start() {
        if (this.targetPot != null) {
            // Aims at the horizontal centre of the block, at speed 1.4.
            this.cat.getNavigation().moveTo(this.targetPot.getX() + 0.5, this.targetPot.getY(), this.targetPot.getZ() + 0.5, 1.4);
        }
    }

    @Override
    public boolean canContinueToUse() {
        // The goal also ends when the path finishes or fails before the cat is close enough to
        // break the pot.
        return this.targetPot != null && !this.cat.getNavigation().isDone();
    }

    @Override
    public void tick() {
        // A squared distance under 2 to the block centre means within about 1.41 blocks.
        if (this.targetPot != null && cat.distanceToSqr(this.targetPot.getX() + 0.5, this.targetPot.getY(), this.targetPot.getZ() + 0.5) < 2) {

            if (!(this.cat.level().isClientSide())) {
                ((CatStatesSync)this.cat).ec$setAttacking(true);
                // The true argument makes the block drop its items.
                cat.level().destroyBlock(this.targetPot, true);
                if (cat.level() instanceof ServerLevel serverLevel) {
                    serverLevel.sendParticles(ParticleTypes.ITEM_SLIME,this.targetPot.getX() + 0.5, this.targetPot.getY() + 0.5, this.targetPot.getZ() + 0.5,10,0.2,0.2,0.2,0.1);
                }

                // The pitch is random, between 1.0 and 2.0.
                cat.playSound(SoundEvents.DECORATED_POT_BREAK, 1.0F, this.cat.getRandom().nextFloat() + 1.0F);

                this.brokeThePot = true;
            }
            ((CatStatesSync)this.cat).ec$setAttacking(false);
            // Clearing the target makes canContinueToUse return false, so the goal stops after
            // this tick.
            this.targetPot = null;
            if (brokeThePot) {
                cat.getNavigation().stop();
                if (cat.getOwner() != null)
                    cat.getLookControl().setLookAt(cat.getOwner(), 30F, 30F);
                cat.playSound(SoundEvents.CAT_AMBIENT, 1.0F, 1.0F);
                brokeThePot = false;
            }
            cat.getNavigation().stop();
        }
    }

    @Override
    public void stop() {
        this.cat.getNavigation().stop();
        ((CatStatesSync)this.cat).ec$setAttacking(false);
    }
}
