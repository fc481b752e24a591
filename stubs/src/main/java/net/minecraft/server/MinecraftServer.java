// Stand-in for Minecraft's server: one overworld, the player list and the commands. Starting it posts
// NeoForge's RegisterCommandsEvent, as the game does when its commands are built. A tick of the server is
// followed by a frame of each player's client.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();

    public MinecraftServer(long seed) {
        this.overworld = new ServerLevel(this, seed);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Commands getCommands() {
        return commands;
    }

    public void tickServer() {
        overworld.tick();
        overworld.players().forEach(ServerPlayer::runClientWork);
    }
}
