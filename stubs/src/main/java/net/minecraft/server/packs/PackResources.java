// Stand-in for Minecraft's PackResources: where a pack's files are found.
package net.minecraft.server.packs;

import java.nio.file.Path;

import net.minecraft.resources.Identifier;

public interface PackResources {
    /** The file of a resource in this pack, or null if the pack does not hold it. */
    Path getResource(PackType type, Identifier id);

    /** A file at the pack's root, such as pack.mcmeta, or null. */
    Path getRootResource(String name);
}
