/*
 * Carries two server config flags, forced naming and mood display, to the client as a custom
 * payload, written and read back as two booleans in a fixed order.
 */
package com.dalrovik.enhancedcats.Network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ConfigSyncPayload(boolean forceName, boolean shouldShowMood) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ConfigSyncPayload> ID =
            new Type<>(Identifier.fromNamespaceAndPath("enhanced-cats", "config_sync"));

    /**
     * The wire order is forceName and then shouldShowMood, and decoding reads them in that same
     * order, so a new field must be added in the same position for both.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ConfigSyncPayload> CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.BOOL, ConfigSyncPayload::forceName,
                    ByteBufCodecs.BOOL, ConfigSyncPayload::shouldShowMood,
                    ConfigSyncPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
