/*
 * Adds a per-bone render for the cat model's collar bone, tinted with the cat's collar colour and
 * textured by the variant stored in the render state. Cats whose state says untamed are skipped,
 * and the bone is submitted as custom geometry with a cutout, no-cull render type.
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
    public CollarLayer(GeoRenderer renderer) { super(renderer); }

    @Override
    public void addPerBoneRender(RenderPassInfo<R> renderPassInfo, BiConsumer<GeoBone, PerBoneRender<R>> consumer) {
        R renderState = renderPassInfo.renderState();

        // A null TAMED value fails this equals check, so the collar is skipped only when the state
        // holds an explicit false.
        if (Boolean.FALSE.equals(renderState.getGeckolibData(GeoCatEntity.TAMED))) {
            return;
        }

        renderPassInfo.model().getBone("collar").ifPresent(bone -> {
            consumer.accept(bone, (info, renderBone, submitTasks) -> {

                // Forcing the alpha byte to full keeps the tint opaque, so for example 0x3366CC
                // becomes 0xFF3366CC.
                int color = renderState.getGeckolibData(GeoCatEntity.COLLAR_COLOR) | 0xFF000000;
                String variant = renderState.getGeckolibData(GeoCatEntity.VARIANT);

                // The texture path follows the variant, so a variant of "tabby" maps to
                // textures/entity/cat/tabby.png in the enhancedcats namespace.
                var tex = Identifier.fromNamespaceAndPath("enhancedcats",
                        "textures/entity/cat/" + variant + ".png");

                RenderType renderType = RenderTypes.entityCutoutNoCull(tex);

                submitTasks.submitCustomGeometry(info.poseStack(), renderType, (poseEntry, buffer) -> {
                    // Copies the pose and normal matrices handed to the callback into a fresh
                    // stack, so the bone renders with that transform.
                    PoseStack pose = new PoseStack();
                    pose.last().pose().set(poseEntry.pose());
                    pose.last().normal().set(poseEntry.normal());

                    renderBone.render(info, pose, buffer, info.packedLight(), info.packedOverlay(), color);
                });
            });
        });
    }
}
