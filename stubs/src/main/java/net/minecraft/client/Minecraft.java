// Stand-in for Minecraft's client: only its resource pack repository and the client resources found through it are kept.
package net.minecraft.client;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.PackRepository;
import net.neoforged.fml.ModList;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final PackRepository resourcePackRepository = new PackRepository();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public PackRepository getResourcePackRepository() {
        return resourcePackRepository;
    }

    /** A client resource from the selected packs, top to bottom, then from the mods' own files. */
    public Optional<Path> getResource(Identifier id) {
        List<PackResources> sources = new ArrayList<>();
        resourcePackRepository.getSelectedPacks().forEach(pack -> sources.add(0, pack.open()));
        ModList.get().getMods().forEach(mod -> sources.add(new PathPackResources(mod.getModInfo().getOwningFile().getFile().getContents().getRoot())));
        return sources.stream().map(source -> source.getResource(PackType.CLIENT_RESOURCES, id)).filter(Objects::nonNull).findFirst();
    }
}
