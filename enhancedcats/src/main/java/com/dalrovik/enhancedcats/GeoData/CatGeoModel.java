/*
 * Points GeckoLib at the enhancedcats model, animation and texture resources for the replaced cat.
 * The model and animation paths are fixed, while the texture is chosen on every render from the
 * variant string that the renderer stored in the render state.
 */
package com.dalrovik.enhancedcats.GeoData;

import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.base.GeoRenderState;

public class CatGeoModel extends GeoModel<GeoCatEntity> {

    @Override
    public @NonNull Identifier getModelResource(@NonNull GeoRenderState renderState) {
        return Identifier.fromNamespaceAndPath("enhancedcats", "entity/cat");
    }

    @Override
    public @NonNull Identifier getTextureResource(@NonNull GeoRenderState renderState) {
        // For example, variant "black" gives textures/entity/cat/black.png; if the ticket were
        // absent, string concatenation would put "null" in the path.
        return Identifier.fromNamespaceAndPath("enhancedcats","textures/entity/cat/" + renderState.getGeckolibData(GeoCatEntity.VARIANT) + ".png");
    }

    @Override
    public @NonNull Identifier getAnimationResource(@NonNull GeoCatEntity animatable) {
        return Identifier.fromNamespaceAndPath("enhancedcats","entity/cat");
    }
}
