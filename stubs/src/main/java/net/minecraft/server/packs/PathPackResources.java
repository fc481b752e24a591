// Stand-in for Minecraft's PathPackResources: a pack read from a folder.
package net.minecraft.server.packs;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.repository.Pack;

public class PathPackResources implements PackResources {
    private final Path root;

    public PathPackResources(Path root) {
        this.root = root;
    }

    @Override
    public Path getResource(PackType type, Identifier id) {
        // Gives the file path, where the game gives a supplier of an input stream; both give null
        // when the file is absent.
        return existing(root.resolve(type.getDirectory()).resolve(id.getNamespace()).resolve(id.getPath()));
    }

    @Override
    public Path getRootResource(String name) {
        return existing(root.resolve(name));
    }

    private static Path existing(Path file) {
        return Files.isRegularFile(file) ? file : null;
    }

    public record PathResourcesSupplier(Path content) implements Pack.ResourcesSupplier {
        @Override
        public PackResources openPrimary(PackLocationInfo location) {
            return new PathPackResources(content);
        }
    }
}
