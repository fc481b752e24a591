// Stand-in for Minecraft's EntityRenderState. GeckoLib adds its data map to every render state; here the state
// holds that map itself.
package net.minecraft.client.renderer.entity.state;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.constant.dataticket.DataTicket;
import software.bernie.geckolib.renderer.base.GeoRenderState;

public class EntityRenderState implements GeoRenderState {
    private final Map<DataTicket<?>, Object> geckolibData = new HashMap<>();

    @Override
    public <D> void addGeckolibData(DataTicket<D> ticket, D data) {
        geckolibData.put(ticket, data);
    }

    @Override
    public <D> D getGeckolibData(DataTicket<D> ticket) {
        return ticket.type().cast(geckolibData.get(ticket));
    }
}
