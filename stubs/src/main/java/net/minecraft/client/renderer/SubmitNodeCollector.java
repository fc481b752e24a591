// Stand-in for Minecraft's SubmitNodeCollector: geometry submitted for drawing, recorded and run at once.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.rendertype.RenderType;

public class SubmitNodeCollector {
    @FunctionalInterface
    public interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer vertexConsumer);
    }

    public final List<RenderType> submitted = new ArrayList<>();

    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        submitted.add(renderType);
        // The renderer runs at once here, while the game queues the submitted geometry and draws
        // it later.
        renderer.render(poseStack.last(), new VertexConsumer() {
        });
    }
}
