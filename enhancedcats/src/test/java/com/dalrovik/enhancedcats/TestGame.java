/*
 * Sets up the game side of each test. A static initializer makes one temporary game directory, and
 * boot loads the mod into it at most once per JVM. Each new TestGame then starts a server, takes
 * its overworld and places a fresh owner player in it. Tests add cats through cat and advance time
 * through tick.
 */
package com.dalrovik.enhancedcats;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.feline.Cat;
import net.neoforged.fml.loading.StandInLoader;

/** The game's part in the tests: the mod loaded once per test JVM, and a server with a logged-in owner. */
public final class TestGame {
    public static final Path GAME_DIR;
    private static boolean booted;

    static {
        try {
            // The directory is created once, when the class loads. The IOException is rethrown
            // unchecked because a static initializer cannot throw a checked exception.
            GAME_DIR = Files.createTempDirectory("enhancedcats-test");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer owner;

    public TestGame() {
        boot();
        server = new MinecraftServer(1);
        level = server.overworld();
        owner = new ServerPlayer(server);
        server.getPlayerList().placeNewPlayer(owner);
    }

    /**
     * Synchronized with the booted flag, so tests running at the same time cannot load the mod
     * twice. The flag is set only after load returns, so a load that throws is tried again on the
     * next call.
     */
    public static synchronized void boot() {
        if (!booted) {
            StandInLoader.load(GAME_DIR);
            booted = true;
        }
    }

    public Cat cat(double x, double z, boolean tamed) {
        Cat cat = new Cat(EntityType.CAT, level);
        cat.setPos(x, 0, z);
        // Taming happens before addFreshEntity, so the cat enters the level already owned.
        if (tamed) cat.tame(owner);
        level.addFreshEntity(cat);
        return cat;
    }

    public void tick(int ticks) {
        // Each step is one full server tick, and 20 of them make one in-game second.
        for (int i = 0; i < ticks; i++) server.tickServer();
    }
}
