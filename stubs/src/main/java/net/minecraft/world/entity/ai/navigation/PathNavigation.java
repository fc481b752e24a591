// Stand-in for Minecraft's PathNavigation: walks straight to its target at the mob's speed times the given
// speed, on the ground, and is done on arrival.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 target;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /**
     * Always returns true, with no path search; Minecraft returns false when it finds no path.
     */
    public boolean moveTo(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    public boolean moveTo(Entity entity, double speed) {
        return moveTo(entity.getX(), entity.getY(), entity.getZ(), speed);
    }

    public boolean isDone() {
        return target == null;
    }

    public boolean isInProgress() {
        return target != null;
    }

    public Vec3 getTarget() {
        return target;
    }

    public void stop() {
        target = null;
    }

    public void tick() {
        if (target == null) return;
        Vec3 toTarget = new Vec3(target.x - mob.getX(), 0, target.z - mob.getZ());
        double step = mob.getType().speed() * speed;
        if (toTarget.length() <= Math.max(step, 0.1)) {
            mob.setDeltaMovement(new Vec3(toTarget.x, mob.getDeltaMovement().y, toTarget.z));
            target = null;
            return;
        }
        Vec3 move = toTarget.normalize().scale(step);
        mob.setDeltaMovement(new Vec3(move.x, mob.getDeltaMovement().y, move.z));
        mob.setYRot((float) Math.toDegrees(Math.atan2(move.z, move.x)) - 90.0F);
    }
}
