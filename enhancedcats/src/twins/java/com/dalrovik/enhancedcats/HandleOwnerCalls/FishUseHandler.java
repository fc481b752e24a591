/*
 * Lets a player call their own tamed cats by right-clicking with cod or salmon. On the server,
 * owned cats nearer than 20 blocks walk over, while farther ones teleport to the player, and every
 * called cat stands up.
 */
package com.dalrovik.enhancedcats.HandleOwnerCalls;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = "enhancedcats")
public class FishUseHandler {

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        Level world = event.getLevel();
        ItemStack itemStack = event.getItemStack();
        if (itemStack.is(Items.COD) || itemStack.is(Items.SALMON)) {
            if (!world.isClientSide()) {
                // Find nearby cats
                AABB area = player.getBoundingBox().inflate(1000);
                // The box is grown by 1000 on each side, so the search covers a cube roughly 2000
                // blocks wide around the player.
                List<Cat> nearbyCats = world.getEntitiesOfClass(Cat.class, area, cat -> cat.isTame());

                // Make all nearby tamed cats go to the player
                nearbyCats.forEach(cat -> {
                    if (cat.getOwner() != null && cat.getOwner().getUUID() != null && cat.getOwner().getUUID().equals(player.getUUID())) {
                        // For example, a cat 15 blocks away walks at speed 1.0 with note
                        // particles, while one 25 away teleports.
                        if (cat.distanceTo(player) < 20) {
                            cat.getNavigation().moveTo(player, 1.0);
                            cat.playSound(SoundEvents.CAT_BEG_FOR_FOOD, 1.0F, 1.0F);

                            if (world instanceof ServerLevel serverWorld) {
                                serverWorld.sendParticles(ParticleTypes.NOTE, cat.getX(), cat.getY() + 0.5, cat.getZ(),
                                        2, 0.0, 0.0, 0.0, 0.3);
                            }
                        } else {
                            cat.teleportTo(player.getX(), player.getY(), player.getZ());

                            cat.playSound(SoundEvents.ENDERMAN_TELEPORT, 1.0F, 1.0F);
                            cat.playSound(SoundEvents.CAT_BEG_FOR_FOOD, 1.0F, 1.0F);
                        }
                        cat.setLying(false);
                        cat.setInSittingPose(false);
                    }
                });

                // Prevent default item use behavior, unless the player is hungry and eats the fish
                event.setCancellationResult(InteractionResult.SUCCESS);
                // Because canEat(false) is true only when the player needs food, a hungry player's
                // click is not cancelled and the fish is eaten, while otherwise the use is
                // cancelled and reported as SUCCESS.
                event.setCanceled(!player.canEat(false));
            }
        }
    }
}
