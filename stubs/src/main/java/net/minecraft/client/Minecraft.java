// Stand-in for Minecraft's client: only its resource pack repository is kept.
package net.minecraft.client;

import net.minecraft.server.packs.repository.PackRepository;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final PackRepository resourcePackRepository = new PackRepository();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public PackRepository getResourcePackRepository() {
        return resourcePackRepository;
    }
}
