// Stand-in for Minecraft's ServerPlayer. Its client side is simulated in the same process: a client level that
// holds a copy (same id) of every entity this player tracks, and the client's own player in it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
    public final List<Component> chat = new ArrayList<>();
    public final List<Packet<?>> receivedPackets = new ArrayList<>();
    private final MinecraftServer server;
    private final Level clientLevel = new Level(true, 0);
    private final Player clientPlayer;
    private final Set<Integer> tracked = new HashSet<>();
    private final List<Runnable> clientWork = new ArrayList<>();

    public ServerPlayer(MinecraftServer server) {
        super(EntityType.PLAYER, server.overworld());
        this.server = server;
        this.clientPlayer = new Player(EntityType.PLAYER, clientLevel);
        clientPlayer.setId(getId());
        clientLevel.addFreshEntity(clientPlayer);
    }

    /** The player as its own client sees it; its level is the client level. */
    public Player clientPlayer() {
        return clientPlayer;
    }

    /** Work for the client's main thread, done on its next frame (after the server's tick). */
    public void enqueueClientWork(Runnable task) {
        clientWork.add(task);
    }

    public void runClientWork() {
        List<Runnable> work = List.copyOf(clientWork);
        clientWork.clear();
        work.forEach(Runnable::run);
    }

    public boolean isTracking(Entity entity) {
        return tracked.contains(entity.getId());
    }

    void track(Entity entity) {
        if (!tracked.add(entity.getId())) return;
        if (entity.getType().factory() != null) {
            Entity copy = entity.getType().factory().create(cast(entity.getType()), clientLevel);
            copy.setId(entity.getId());
            copy.setPos(entity.getX(), entity.getY(), entity.getZ());
            clientLevel.addFreshEntity(copy);
        }
        NeoForge.EVENT_BUS.post(new PlayerEvent.StartTracking(this, entity));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Entity> EntityType<T> cast(EntityType<?> type) {
        return (EntityType<T>) type;
    }

    public void sendSystemMessage(Component message) {
        chat.add(message);
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, server);
    }
}
