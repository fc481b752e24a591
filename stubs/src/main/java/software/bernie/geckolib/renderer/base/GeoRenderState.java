// Stand-in for GeckoLib's GeoRenderState: the data a renderer hands from the entity to the model.
package software.bernie.geckolib.renderer.base;

import software.bernie.geckolib.constant.dataticket.DataTicket;

public interface GeoRenderState {
    <D> void addGeckolibData(DataTicket<D> ticket, D data);

    <D> D getGeckolibData(DataTicket<D> ticket);
}
