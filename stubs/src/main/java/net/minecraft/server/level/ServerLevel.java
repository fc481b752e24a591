// Stand-in for Minecraft's ServerLevel: the server's world; it sends particles, keeps the weather and time,
// and lets each player track the entities near it (a copy in the player's client level, StartTracking posted).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private static final double TRACKING_RANGE = 64;
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, long seed) {
        super(false, seed);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : getEntities()) {
            if (entity instanceof ServerPlayer player) players.add(player);
        }
        return players;
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
                                                         double dx, double dy, double dz, double speed) {
        // Records the spawn and ignores spread and speed; Minecraft returns how many players got
        // the packet, not count.
        particles.add(new SpawnedParticle(type, x, y, z, count));
        return count;
    }

    public void setDayTime(long time) {
        this.dayTime = time;
    }

    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        // The two durations are ignored here; Minecraft stores them.
        this.raining = raining;
        this.thundering = thundering;
    }

    @Override
    public void tick() {
        super.tick();
        for (ServerPlayer player : players()) {
            for (Entity entity : getEntities()) {
                if (entity != player && entity.distanceTo(player) <= TRACKING_RANGE) player.track(entity);
            }
        }
    }
}
