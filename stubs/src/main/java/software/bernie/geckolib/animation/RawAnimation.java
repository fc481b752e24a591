// Stand-in for GeckoLib's RawAnimation: the named animations to play, each looped or played and held.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public class RawAnimation {
    public enum LoopType {
        LOOP, HOLD_ON_LAST_FRAME
    }

    public record Stage(String animationName, LoopType loopType) {
    }

    private final List<Stage> stages = new ArrayList<>();

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenLoop(String animation) {
        stages.add(new Stage(animation, LoopType.LOOP));
        return this;
    }

    public RawAnimation thenPlayAndHold(String animation) {
        stages.add(new Stage(animation, LoopType.HOLD_ON_LAST_FRAME));
        return this;
    }

    public List<Stage> getAnimationStages() {
        return stages;
    }
}
