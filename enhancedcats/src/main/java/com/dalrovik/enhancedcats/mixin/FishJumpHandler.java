/*
 * Mixin at the head of each fish's aiStep. While the fishJump config flag is on, it makes the fish
 * jump on a per-fish timer and spawns water particles whenever the fish is out of water.
 */
package com.dalrovik.enhancedcats.mixin;

import ServerConfig.EnhancedCatsConfig;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.animal.fish.AbstractFish;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractFish.class)
public abstract class FishJumpHandler {
    @Unique
    private int enhancedCats$tick = 0;
    @Unique
    private final Vec3 enhancedCats$jumpspeed = new Vec3(0.5, 1.0, -0.3);
    @Unique
    private final Vec3 enhancedCats$jumpspeed2 = new Vec3(-0.3, 2.0, 0.5);

    @Inject(method = "aiStep", at = @At("HEAD"))
    private void onAiStep(CallbackInfo ci) {
        if (!EnhancedCatsConfig.INSTANCE.fishJump) return;
        AbstractFish fish = (AbstractFish) (Object) this;
        // The counter only advances while the flag is on, so turning the flag off pauses each
        // fish's countdown.
        enhancedCats$tick++;
        // Make the fish jump every 140 ticks
        if (enhancedCats$tick >= 140) {
            fish.jumpFromGround();
            enhancedCats$tick = 0;
        }
        // A particle spawns on every step the fish spends out of water, at the fish's position,
        // moving straight down.
        if (!fish.isInWater()) {
            fish.level().addParticle(ParticleTypes.FALLING_WATER, fish.getX(), fish.getY(), fish.getZ(), 0, -1, 0);
        }

    }
}
