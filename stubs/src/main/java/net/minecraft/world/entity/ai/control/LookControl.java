// Stand-in for Minecraft's LookControl: turns the head to where the mob is told to look.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    private final Mob mob;
    private Vec3 wanted;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    /**
     * Both turn limits are ignored, unlike Minecraft, where they cap how far the head turns each
     * tick.
     */
    public void setLookAt(Entity entity, float maxYaw, float maxPitch) {
        setLookAt(entity.getX(), entity.getY() + (entity instanceof LivingEntity ? entity.getType().height() * 0.85 : 0), entity.getZ());
    }

    public void setLookAt(double x, double y, double z) {
        this.wanted = new Vec3(x, y, z);
    }

    public void tick() {
        if (wanted == null) return;
        mob.yHeadRot = (float) Math.toDegrees(Math.atan2(wanted.z - mob.getZ(), wanted.x - mob.getX())) - 90.0F;
        wanted = null;
    }
}
