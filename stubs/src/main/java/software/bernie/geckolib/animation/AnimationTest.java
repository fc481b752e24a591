// Stand-in for GeckoLib's AnimationTest: what an animation controller's handler is asked with.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.constant.dataticket.DataTicket;
import software.bernie.geckolib.renderer.base.GeoRenderState;

public class AnimationTest<A> {
    private final GeoRenderState renderState;
    private final AnimationController<A> controller;
    private final boolean moving;

    public AnimationTest(GeoRenderState renderState, AnimationController<A> controller, boolean moving) {
        this.renderState = renderState;
        this.controller = controller;
        this.moving = moving;
    }

    public <D> D getData(DataTicket<D> ticket) {
        return renderState.getGeckolibData(ticket);
    }

    public boolean isMoving() {
        return moving;
    }

    public void setControllerSpeed(float speed) {
        controller.setAnimationSpeed(speed);
    }

    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
