/*
 * Carries two boolean config flags as a network message. The buffer constructor reads them in the
 * same order that toBytes writes them, forceName then shouldShowMood, so both sides must keep that
 * order.
 */
package com.dalrovik.enhancedcats.Network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

public class ConfigSyncPacket {
    public static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath("enhanced-cats", "config_sync");

    public final boolean forceName;
    public final boolean shouldShowMood;

    public ConfigSyncPacket(boolean forceName, boolean shouldShowMood) {
        this.forceName = forceName;
        this.shouldShowMood = shouldShowMood;
    }

    /**
     * Decodes a received packet. Each readBoolean consumes one byte, so the buffer must hold at
     * least two.
     */
    public ConfigSyncPacket(FriendlyByteBuf buf) {
        this.forceName = buf.readBoolean();
        this.shouldShowMood = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeBoolean(this.forceName);
        buf.writeBoolean(this.shouldShowMood);
    }

    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();

        context.enqueueWork(() -> {});

        // Marks the message as consumed in the Forge network context once the work is queued.
        context.setPacketHandled(true);
    }
}
