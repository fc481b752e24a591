// Stand-in for Minecraft's Pack: a pack whose pack.mcmeta was read, with its place and whether it is always on.
package net.minecraft.server.packs.repository;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;

public class Pack {
    public enum Position {
        TOP, BOTTOM
    }

    public interface ResourcesSupplier {
        PackResources openPrimary(PackLocationInfo location);
    }

    private final PackLocationInfo location;
    private final ResourcesSupplier resources;
    private final PackSelectionConfig selectionConfig;
    private final String description;

    private Pack(PackLocationInfo location, ResourcesSupplier resources, PackSelectionConfig selectionConfig, String description) {
        this.location = location;
        this.resources = resources;
        this.selectionConfig = selectionConfig;
        this.description = description;
    }

    /** Null when the pack has no readable pack.mcmeta, as in the game. */
    public static Pack readMetaAndCreate(PackLocationInfo location, ResourcesSupplier resources, PackType type,
                                         PackSelectionConfig selectionConfig) {
        Path meta = resources.openPrimary(location).getRootResource("pack.mcmeta");
        if (meta == null) return null;
        try {
            // Only the description is read, with no pack format check, and as a plain string; the
            // game parses it as a text component, so a JSON object there gives null here.
            String description = JsonParser.parseString(Files.readString(meta)).getAsJsonObject()
                    .getAsJsonObject("pack").get("description").getAsString();
            return new Pack(location, resources, selectionConfig, description);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public String getId() {
        return location.id();
    }

    /**
     * A plain string here; the game's returns a Component.
     */
    public String getDescription() {
        return description;
    }

    public PackSelectionConfig selectionConfig() {
        return selectionConfig;
    }

    public PackResources open() {
        return resources.openPrimary(location);
    }
}
