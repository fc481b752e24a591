// Stand-in for GeckoLib's PerBoneRender: extra drawing for one bone.
package software.bernie.geckolib.renderer.base;

import net.minecraft.client.renderer.SubmitNodeCollector;

import software.bernie.geckolib.cache.model.GeoBone;

@FunctionalInterface
public interface PerBoneRender<R extends GeoRenderState> {
    void submitRenderTasks(RenderPassInfo<R> renderPassInfo, GeoBone bone, SubmitNodeCollector renderTasks);
}
