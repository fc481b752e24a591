/*
 * Server-side handlers that push cat state and config to clients. When a player starts tracking a
 * cat that also implements CatStatesSync, the cat's extra state is packed into a CatSyncPacket
 * keyed by entity id and sent to that player alone. On login the player gets the current config
 * flags. Command registration adds the reload command.
 */
package com.dalrovik.enhancedcats.Network;

import ServerConfig.EnhancedCatsConfig;
import ServerConfig.ReloadCommand;

import com.dalrovik.enhancedcats.Interfaces.CatStatesSync;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.feline.Cat;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "enhancedcats")
public class ServerEvents {
    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // Only cats whose class also implements CatStatesSync are synced, and any other tracked
        // entity sends nothing.
        if (event.getTarget() instanceof Cat cat) {
            if (cat instanceof CatStatesSync enhancedCat) {
                CatSyncPacket packet = new CatSyncPacket(
                        cat.getId(),
                        enhancedCat.enhancedCats$getLoafing(),
                        enhancedCat.enhancedCats$getFatness(),
                        enhancedCat.ec$isAttacking(),
                        enhancedCat.ec$isMakingBiscuits(),
                        enhancedCat.enhancedCats$getTimeToGrow()
                );

                // The cast assumes the tracking entity is a ServerPlayer, and each client receives
                // a cat's state when it begins tracking that cat.
                PacketDistributor.sendToPlayer(
                        (ServerPlayer) event.getEntity(),
                        packet
                );
            }
        }
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        ReloadCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Sends the config values held at login time, and this handler does not resend later
        // changes.
        PacketDistributor.sendToPlayer((ServerPlayer) event.getEntity(),
                new ConfigSyncPayload(EnhancedCatsConfig.INSTANCE.forceName, EnhancedCatsConfig.INSTANCE.shouldShowMood));
    }
}
