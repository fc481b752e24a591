// Stand-in for GeckoLib's BakedGeoModel: the bones of a loaded model.
package software.bernie.geckolib.cache.model;

import java.util.List;
import java.util.Optional;

public record BakedGeoModel(List<GeoBone> bones) {
    /**
     * Searches top-level bones only; GeckoLib also searches child bones.
     */
    public Optional<GeoBone> getBone(String name) {
        return bones.stream().filter(bone -> bone.name().equals(name)).findFirst();
    }
}
