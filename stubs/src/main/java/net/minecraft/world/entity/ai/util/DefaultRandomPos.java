// Stand-in for Minecraft's DefaultRandomPos: a spot up to the given distance away from a position.
package net.minecraft.world.entity.ai.util;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public final class DefaultRandomPos {
    private DefaultRandomPos() {
    }

    public static Vec3 getPosAway(PathfinderMob mob, int horizontal, int vertical, Vec3 awayFrom) {
        Vec3 away = mob.position().subtract(awayFrom);
        away = new Vec3(away.x, 0, away.z).normalize();
        if (away.lengthSqr() == 0) away = new Vec3(1, 0, 0);
        double distance = horizontal / 2.0 + mob.getRandom().nextInt(horizontal / 2 + 1);
        return mob.position().add(away.scale(distance));
    }
}
