// Stand-in for GeckoLib's AnimatableInstanceCache: the animatable's controllers, registered on first use.
package software.bernie.geckolib.animatable.instance;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.manager.AnimatableManager;

public class AnimatableInstanceCache {
    private final GeoAnimatable animatable;
    private AnimatableManager.ControllerRegistrar controllers;

    public AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
    }

    /**
     * Registers controllers once; GeckoLib instead keeps one manager per instance id.
     */
    public AnimatableManager.ControllerRegistrar getControllers() {
        if (controllers == null) {
            controllers = new AnimatableManager.ControllerRegistrar();
            animatable.registerControllers(controllers);
        }
        return controllers;
    }
}
