// Stand-in for GeckoLib's AnimatableManager.
package software.bernie.geckolib.animatable.manager;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib.animation.AnimationController;

public class AnimatableManager {
    public static class ControllerRegistrar {
        private final List<AnimationController<?>> controllers = new ArrayList<>();

        public ControllerRegistrar add(AnimationController<?> controller) {
            controllers.add(controller);
            return this;
        }

        public List<AnimationController<?>> controllers() {
            return controllers;
        }
    }
}
