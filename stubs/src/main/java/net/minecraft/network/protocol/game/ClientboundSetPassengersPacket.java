// Stand-in for Minecraft's ClientboundSetPassengersPacket: who rides an entity.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public record ClientboundSetPassengersPacket(int vehicle) implements Packet<Object> {
    /**
     * Keeps no passenger ids, unlike the game's packet.
     */
    public ClientboundSetPassengersPacket(Entity entity) {
        this(entity.getId());
    }
}
