// Stand-in for NeoForge's JarContents: the files of a mod, from its folder or its jar.
package net.neoforged.fml.jarcontents;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;

public class JarContents {
    private final Path root;

    private JarContents(Path root) {
        this.root = root;
    }

    /** A folder is read as it is; a jar is opened as a zip file system that stays open (so that its URIs can be turned into paths). */
    public static JarContents of(Path location) {
        if (Files.isDirectory(location)) return new JarContents(location);
        try {
            FileSystem jar = FileSystems.newFileSystem(URI.create("jar:" + location.toUri()), Map.of());
            return new JarContents(jar.getPath("/"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Path getRoot() {
        return root;
    }

    public Optional<URI> findFile(String relativePath) {
        Path file = root.resolve(relativePath);
        return Files.exists(file) ? Optional.of(file.toUri()) : Optional.empty();
    }
}
