// Stand-in for Jade's EntityAccessor.
package snownee.jade.api;

import net.minecraft.world.entity.Entity;

public class EntityAccessor extends Accessor<Entity> {
    private final Entity entity;

    public EntityAccessor(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    @Override
    public Entity getTarget() {
        return entity;
    }
}
