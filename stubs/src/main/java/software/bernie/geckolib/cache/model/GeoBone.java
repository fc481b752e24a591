// Stand-in for GeckoLib's GeoBone: a named bone; rendering it records the draw in the render pass.
package software.bernie.geckolib.cache.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import software.bernie.geckolib.renderer.base.RenderPassInfo;

public record GeoBone(String name) {
    public void render(RenderPassInfo<?> info, PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight,
                       int packedOverlay, int color) {
        info.drawnBones().add(new RenderPassInfo.DrawnBone(name, color));
    }
}
