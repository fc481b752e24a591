/*
 * Keeps the cat roaming near where it stands for as long as the wander flag read through
 * CatStatesSync is set. Each time its path finishes, it idles until the 20th tick, then walks to a
 * random column within 6 blocks on each horizontal axis at surface height and marks that target
 * with particles.
 */
package com.dalrovik.enhancedcats.CatAIGoals;

import com.dalrovik.enhancedcats.Interfaces.CatStatesSync;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

public class WanderAroundHomeGoal extends Goal {
    private final Cat cat;
    private int cooldownTicks = 0;
    private final CatStatesSync moodAccessor;

    public WanderAroundHomeGoal(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Flag.MOVE));
        // The cast requires the cat to implement CatStatesSync, otherwise construction throws
        // ClassCastException.
        this.moodAccessor = (CatStatesSync) cat;
    }

    @Override
    public boolean canUse() {
        return this.moodAccessor.enhancedCats$getCanWander();
    }

    @Override
    public void tick() {
        Level level = this.cat.level();
        if (this.cat.getNavigation().isDone()) {
            ++this.cooldownTicks;
            if (this.cooldownTicks < 20) {
                return;
            }
            BlockPos catPos = this.cat.blockPosition();
            // nextInt(13) minus 6 spans -6 to 6; from x 100 the target x falls between 94 and 106.
            int dx = catPos.getX() + this.cat.getRandom().nextInt(13) - 6;
            int dz = catPos.getZ() + this.cat.getRandom().nextInt(13) - 6;
            // Height comes from the heightmap that ignores leaves, so the target sits on the top
            // motion-blocking surface other than leaves.
            int dy = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, dx, dz);

            this.cat.getNavigation().moveTo(dx + 0.5, dy, dz + 0.5, 1.0);

            if (level instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                        dx + 0.5, dy + 0.5, dz + 0.5, 3, 0.0, 0.3, 0.0, 0.3);
            }
            this.cooldownTicks = 0;
        }
    }

    @Override
    public boolean canContinueToUse() {
        return this.moodAccessor.enhancedCats$getCanWander();
    }

    @Override
    public void stop() {
        this.cat.getNavigation().stop();
    }
}
