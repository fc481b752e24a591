/*
 * Mixin at the head of Player tick that briefly shows an action-bar hint while cod or salmon is in
 * the main hand. The showMessage counter drives the timing and is kept per player.
 */
package com.dalrovik.enhancedcats.mixin;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public class PlayerEntityMixin {

    @Unique
    private int showMessage = 500;
    @Inject(method = "tick", at = @At("HEAD"))
    private void InformTeleportation(CallbackInfo ci){
        Player player = (Player) (Object) this;
        ItemStack stack = player.getMainHandItem();
        if (stack.getItem() == Items.COD || stack.getItem() == Items.SALMON) {
            // The counter drops only on ticks spent holding a fish, and it keeps its value when
            // the player switches items.
            showMessage--;
        }
        // Starting from 500, the first held tick brings the counter to 499. The hint shows down to
        // 461, which is 39 held ticks.
        if (showMessage > 460 && (stack.getItem() == Items.COD || stack.getItem() == Items.SALMON)) {
            player.displayClientMessage(Component.literal("You can call your cat by right-clicking on air").withStyle(ChatFormatting.GOLD), true);
        }
        // After 500 held ticks the counter reaches 0 and refills, so the hint appears again.
        if (showMessage <= 0) {
            showMessage = 500;
        }
    }
}
