// Stand-in for GeckoLib's GeoRenderer.
package software.bernie.geckolib.renderer.base;

import software.bernie.geckolib.model.GeoModel;

public interface GeoRenderer<T, O, R extends GeoRenderState> {
    GeoModel<?> getGeoModel();
}
