/*
 * Lets an owner call their tame cats by right-clicking with raw cod or salmon. On the server, each
 * tame cat owned by the player within a large box either walks to the player or is teleported to
 * them, and is then stood up from lying or sitting.
 */
package com.dalrovik.enhancedcats.HandleOwnerCalls;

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
        Level level = event.getLevel();
        ItemStack stack = event.getItemStack();

        // Check if using cod or salmon
        if (stack.is(Items.COD) || stack.is(Items.SALMON)) {
            // Cat movement and sounds are driven only on the server side.
            if (!level.isClientSide()) {

                // Inflating by 1000 gives a box about 2000 blocks across, holding only loaded
                // entities. The split that matters is the 20-block check below.
                AABB searchBox = player.getBoundingBox().inflate(1000);

                level.getEntitiesOfClass(Cat.class, searchBox, cat -> cat.isTame())
                        .forEach(cat -> {
                            // Only cats whose owner is this exact player respond. Cats with a null
                            // owner, or another owner, are skipped.
                            if (cat.getOwner() != null && cat.getOwner().getUUID() != null && cat.getOwner().getUUID().equals(player.getUUID())) {
                                // Check distance
                                if (cat.distanceTo(player) < 20) {
                                    // Cat comes to player if close
                                    cat.getNavigation().moveTo(player, 1.0);
                                    cat.playSound(SoundEvents.CAT_BEG_FOR_FOOD, 1.0F, 1.0F);

                                    if (level instanceof ServerLevel serverLevel) {
                                    // Add note particles
                                    serverLevel.sendParticles(
                                            ParticleTypes.NOTE,
                                            cat.getX(),
                                            cat.getY() + 0.5D,
                                            cat.getZ(),
                                            2,
                                            0.0D, 0.0D, 0.0D,
                                            0.3D
                                    );
                                }
                                } else {
                                    // Teleport cat to player if far
                                    cat.teleportTo(player.getX(), player.getY(), player.getZ());
                                    // For example, a cat 35 blocks away fails the under-20 check
                                    // and is placed at the player's exact position instead of
                                    // pathing there.
                                    cat.playSound(SoundEvents.ENDERMAN_TELEPORT, 1.0F, 1.0F);
                                    cat.playSound(SoundEvents.CAT_BEG_FOR_FOOD, 1.0F, 1.0F);
                                }
                                // Runs in both branches, so a called cat always stops lying and
                                // sitting.
                                cat.setLying(false);
                                cat.setInSittingPose(false);
                            }
                        });
                event.setCancellationResult(InteractionResult.SUCCESS);
                // The event is canceled only when the player can't eat right now. A hungry player
                // therefore still eats the fish after calling the cats.
                event.setCanceled(!player.canEat(false));
            }
        }
    }
}
