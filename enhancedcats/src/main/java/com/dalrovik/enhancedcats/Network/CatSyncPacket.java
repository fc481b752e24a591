/*
 * Network payload that carries one cat's synced state, keyed by its entity id. STREAM_CODEC
 * encodes and decodes the six fields in record order, and type() returns TYPE, the
 * enhancedcats:cat_sync id.
 */
package com.dalrovik.enhancedcats.Network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record CatSyncPacket(int entityId, boolean loafing, float fatness, boolean attacking, boolean biscuits, int age_val) implements CustomPacketPayload {

    public static final Type<CatSyncPacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath("enhancedcats", "cat_sync"));
    /**
     * The field order here must match the record constructor. entityId is written as a
     * variable-length int, while age_val is always a fixed four-byte int.
     */
    public static final StreamCodec<FriendlyByteBuf, CatSyncPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, CatSyncPacket::entityId,
            ByteBufCodecs.BOOL, CatSyncPacket::loafing,
            ByteBufCodecs.FLOAT, CatSyncPacket::fatness,
            ByteBufCodecs.BOOL, CatSyncPacket::attacking,
            ByteBufCodecs.BOOL, CatSyncPacket::biscuits,
            ByteBufCodecs.INT, CatSyncPacket::age_val,
            CatSyncPacket::new
    );
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
