// Stand-in for GeckoLib's RenderPassInfo: one render of one entity, and what it drew.
package software.bernie.geckolib.renderer.base;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib.cache.model.BakedGeoModel;

public record RenderPassInfo<R extends GeoRenderState>(R renderState, PoseStack poseStack, BakedGeoModel model,
                                                       int packedLight, int packedOverlay, List<DrawnBone> drawnBones) {
    public record DrawnBone(String bone, int color) {
    }

    public RenderPassInfo(R renderState, PoseStack poseStack, BakedGeoModel model, int packedLight, int packedOverlay) {
        this(renderState, poseStack, model, packedLight, packedOverlay, new ArrayList<>());
    }
}
