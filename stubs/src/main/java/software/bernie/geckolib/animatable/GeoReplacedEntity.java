// Stand-in for GeckoLib's GeoReplacedEntity: animates an entity type that it replaces.
package software.bernie.geckolib.animatable;

import net.minecraft.world.entity.EntityType;

public interface GeoReplacedEntity extends GeoAnimatable {
    EntityType<?> getReplacingEntityType();
}
