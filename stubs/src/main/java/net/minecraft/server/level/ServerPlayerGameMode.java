// Stand-in for Minecraft's ServerPlayerGameMode: using an item in the air posts NeoForge's RightClickItem.
package net.minecraft.server.level;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayerGameMode {
    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        PlayerInteractEvent.RightClickItem event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand));
        // An uncanceled event gives PASS; Minecraft then calls the item's own use.
        return event.isCanceled() ? event.getCancellationResult() : InteractionResult.PASS;
    }
}
