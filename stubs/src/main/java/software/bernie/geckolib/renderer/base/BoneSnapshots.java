// Stand-in for GeckoLib's BoneSnapshots: the per-render values of each bone of the model.
package software.bernie.geckolib.renderer.base;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class BoneSnapshots {
    public static class BoneSnapshot {
        private boolean skipRender;
        private float scaleX = 1, scaleY = 1, scaleZ = 1, rotX, rotY;

        public void skipRender(boolean skip) {
            this.skipRender = skip;
        }

        public boolean isSkipped() {
            return skipRender;
        }

        public void setScaleX(float scale) {
            this.scaleX = scale;
        }

        public void setScaleY(float scale) {
            this.scaleY = scale;
        }

        public void setScaleZ(float scale) {
            this.scaleZ = scale;
        }

        public void setRotX(float rot) {
            this.rotX = rot;
        }

        public void setRotY(float rot) {
            this.rotY = rot;
        }

        public float getScaleX() {
            return scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public float getRotY() {
            return rotY;
        }
    }

    private final Map<String, BoneSnapshot> snapshots = new LinkedHashMap<>();

    public BoneSnapshots(Iterable<String> boneNames) {
        boneNames.forEach(name -> snapshots.put(name, new BoneSnapshot()));
    }

    public Optional<BoneSnapshot> get(String boneName) {
        return Optional.ofNullable(snapshots.get(boneName));
    }
}
