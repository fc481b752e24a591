// Stand-in for GeckoLib's GeoReplacedEntityRenderer: renders an entity type through a GeckoLib model. Its render is a
// plain pipeline for one entity that records what it would draw.
package software.bernie.geckolib.renderer;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoReplacedEntity;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.cache.model.BakedGeoModel;
import software.bernie.geckolib.cache.model.GeoBone;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.base.BoneSnapshots;
import software.bernie.geckolib.renderer.base.GeoRenderState;
import software.bernie.geckolib.renderer.base.GeoRenderer;
import software.bernie.geckolib.renderer.base.RenderPassInfo;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoReplacedEntityRenderer<T extends GeoReplacedEntity, E extends Entity, R extends EntityRenderState & GeoRenderState>
        extends EntityRenderer<E, R> implements GeoRenderer<T, E, R> {
    protected final GeoModel<T> model;
    protected final T animatable;
    protected final List<GeoRenderLayer<T, E, R>> renderLayers = new ArrayList<>();

    /** What one render drew: the pass (pose, model, drawn bones), the bone values, the controllers, the geometry tasks. */
    public record Render<R extends GeoRenderState>(RenderPassInfo<R> info, BoneSnapshots bones,
                                                   List<AnimationController<?>> controllers, SubmitNodeCollector tasks) {
    }

    public GeoReplacedEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model, T animatable) {
        super(context);
        this.model = model;
        this.animatable = animatable;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    public GeoReplacedEntityRenderer<T, E, R> withRenderLayer(GeoRenderLayer<T, E, R> layer) {
        renderLayers.add(layer);
        return this;
    }

    public void adjustModelBonesForRender(RenderPassInfo<R> renderPassInfo, BoneSnapshots snapshots) {
    }

    public void scaleModelForRender(RenderPassInfo<R> renderPassInfo, float widthScale, float heightScale) {
    }

    protected void extractLivingEntityRenderState(LivingEntity entity, LivingEntityRenderState renderState,
                                                  float partialTick, ItemModelResolver itemModelResolver) {
    }

    @SuppressWarnings("unchecked")
    public R createRenderState() {
        return (R) new LivingEntityRenderState();
    }

    public Render<R> render(E entity, float partialTick) {
        R state = createRenderState();
        if (entity instanceof LivingEntity living) {
            extractLivingEntityRenderState(living, (LivingEntityRenderState) state, partialTick, new ItemModelResolver());
        }
        Vec3 motion = entity.getDeltaMovement();
        List<AnimationController<?>> controllers = animatable.getAnimatableInstanceCache().getControllers().controllers();
        controllers.forEach(controller -> controller.process(state, motion.x * motion.x + motion.z * motion.z > 1.0E-6));
        BakedGeoModel bakedModel = bake(model.getModelResource(state));
        BoneSnapshots snapshots = new BoneSnapshots(bakedModel.bones().stream().map(GeoBone::name).toList());
        // The light and overlay are fixed values here, whereas GeckoLib takes them from the
        // entity's surroundings and state on each frame.
        RenderPassInfo<R> info = new RenderPassInfo<>(state, new PoseStack(), bakedModel, 0xF000F0, 0xA0000);
        adjustModelBonesForRender(info, snapshots);
        scaleModelForRender(info, 1, 1);
        SubmitNodeCollector tasks = new SubmitNodeCollector();
        tasks.submitCustomGeometry(info.poseStack(), RenderTypes.entityCutoutNoCull(model.getTextureResource(state)), (pose, vertices) ->
                bakedModel.bones().stream().filter(bone -> !snapshots.get(bone.name()).orElseThrow().isSkipped())
                        .forEach(bone -> bone.render(info, info.poseStack(), vertices, info.packedLight(), info.packedOverlay(), 0xFFFFFFFF)));
        renderLayers.forEach(layer -> layer.addPerBoneRender(info, (bone, render) -> render.submitRenderTasks(info, bone, tasks)));
        return new Render<>(info, snapshots, controllers, tasks);
    }

    /** The bones of the model's file, geckolib/models/<path>.geo.json, found in the client resources. */
    private static BakedGeoModel bake(Identifier modelId) {
        // Only the names of the top-level bones in the first geometry entry are read, whereas
        // GeckoLib's baked model also keeps each bone's cubes, pivot, rotation and child bones.
        Identifier file = Identifier.fromNamespaceAndPath(modelId.getNamespace(), "geckolib/models/" + modelId.getPath() + ".geo.json");
        Path path = Minecraft.getInstance().getResource(file).orElseThrow(() -> new IllegalStateException("No model " + file));
        try {
            List<GeoBone> bones = new ArrayList<>();
            JsonParser.parseString(Files.readString(path)).getAsJsonObject().getAsJsonArray("minecraft:geometry").get(0)
                    .getAsJsonObject().getAsJsonArray("bones").forEach(bone -> bones.add(new GeoBone(bone.getAsJsonObject().get("name").getAsString())));
            return new BakedGeoModel(bones);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
