// Stand-in for GeckoLib's AnimationController: asks its handler which animation plays, and at what speed.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.renderer.base.GeoRenderState;

public class AnimationController<A> {
    @FunctionalInterface
    public interface AnimationStateHandler<A> {
        PlayState handle(AnimationTest<A> test);
    }

    private final String name;
    /**
     * Never read in this stub, whereas GeckoLib blends into each new animation over this many
     * ticks.
     */
    private final int transitionTicks;
    private final AnimationStateHandler<A> handler;
    private RawAnimation animation;
    private float animationSpeed = 1;

    public AnimationController(String name, int transitionTicks, AnimationStateHandler<A> handler) {
        this.name = name;
        this.transitionTicks = transitionTicks;
        this.handler = handler;
    }

    public String getName() {
        return name;
    }

    public PlayState process(GeoRenderState renderState, boolean moving) {
        return handler.handle(new AnimationTest<>(renderState, this, moving));
    }

    public void setAnimation(RawAnimation animation) {
        this.animation = animation;
    }

    public RawAnimation getCurrentRawAnimation() {
        return animation;
    }

    public void setAnimationSpeed(float speed) {
        this.animationSpeed = speed;
    }

    public float getAnimationSpeed() {
        return animationSpeed;
    }
}
