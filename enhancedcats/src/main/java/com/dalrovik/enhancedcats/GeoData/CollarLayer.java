/*
 * Adds a second, tinted draw of the collar bone over the cat model. For each pass it skips cats
 * whose TAMED ticket is false. Otherwise it queues a per-bone task that binds the cat's variant
 * texture with cutout, no-cull rendering and renders the collar bone again, tinted with the stored
 * collar color.
 */
package com.dalrovik.enhancedcats.GeoData;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.BiConsumer;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.feline.Cat;

import software.bernie.geckolib.cache.model.GeoBone;
import software.bernie.geckolib.renderer.base.GeoRenderState;
import software.bernie.geckolib.renderer.base.GeoRenderer;
import software.bernie.geckolib.renderer.base.PerBoneRender;
import software.bernie.geckolib.renderer.base.RenderPassInfo;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class CollarLayer<R extends LivingEntityRenderState & GeoRenderState> extends GeoRenderLayer<GeoCatEntity, Cat, R> {

    public CollarLayer(GeoRenderer renderer) {
        super(renderer);


    }

    @Override
    public void addPerBoneRender(RenderPassInfo<R> renderPassInfo, BiConsumer<GeoBone, PerBoneRender<R>> boneRenderTaskEmitter) {
        R state = renderPassInfo.renderState();

        // Only an explicit false skips the collar; a missing tamed ticket still draws it.
        if (Boolean.FALSE.equals(state.getGeckolibData(GeoCatEntity.TAMED))) return;

        renderPassInfo.model().getBone("collar")
                .ifPresent(bone -> boneRenderTaskEmitter.accept(bone, (info, b, tasks) -> {
                    // ORing 0xFF000000 forces full alpha, so 0x3AB3DA becomes 0xFF3AB3DA.
                    int tintColor = state.getGeckolibData(GeoCatEntity.COLLAR_COLOR) | 0xFF000000;
                    String catVariant = state.getGeckolibData(GeoCatEntity.VARIANT);
                    // Same variant-based texture path as the model, so the collar samples the
                    // cat's own texture.
                    Identifier textureLocation = Identifier.fromNamespaceAndPath("enhancedcats", "textures/entity/cat/" + catVariant + ".png");
                    RenderType renderType = RenderTypes.entityCutoutNoCull(textureLocation);

                    tasks.submitCustomGeometry(info.poseStack(), renderType, (pose, vertexConsumer) -> {
                        // Copies the submitted pose and normal matrices into a fresh stack, so the
                        // bone renders with the transform captured at submit time.
                        PoseStack tempStack = new PoseStack();
                        tempStack.last().pose().set(pose.pose());
                        tempStack.last().normal().set(pose.normal());

                        b.render(info, tempStack, vertexConsumer, info.packedLight(), info.packedOverlay(), tintColor);
                    });
                }));
    }
}
