// Stand-in for NeoForge's PacketDistributor: a payload goes through its stream codec, is read back for the
// receiving player's client side and handed to the handler registered for its type; the work the handler
// enqueues runs on the client's next frame.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        // The handler runs synchronously inside this call, while NeoForge sends the encoded
        // payload over the player's connection and the client handles it later on its network
        // thread.
        deliver(player, payload, PayloadRegistrar.clientbound(payload.type()));
    }

    public static void sendToPlayersTrackingEntity(Entity entity, CustomPacketPayload payload) {
        if (entity.level() instanceof ServerLevel level) {
            level.players().stream().filter(player -> player.isTracking(entity)).forEach(player -> sendToPlayer(player, payload));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(ServerPlayer player, CustomPacketPayload payload,
                                                                PayloadRegistrar.Registration<T> registration) {
        if (registration == null) throw new IllegalStateException("Unregistered payload " + payload.type());
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        registration.codec().encode(buffer, (T) payload);
        T received = registration.codec().decode(buffer);
        Player client = player.clientPlayer();
        registration.handler().handle(received, new IPayloadContext() {
            @Override
            public Player player() {
                return client;
            }

            @Override
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                CompletableFuture<Void> done = new CompletableFuture<>();
                player.enqueueClientWork(() -> {
                    task.run();
                    done.complete(null);
                });
                return done;
            }
        });
    }
}
