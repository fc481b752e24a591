/*
 * Adds one client resource pack, read from the folder passed to the constructor, to the game's
 * pack list. Each loadPacks call builds a fixed id, a display name and selection settings. It then
 * lets Pack.readMetaAndCreate read the folder's metadata, and passes the pack to the consumer only
 * when that call returns one.
 */
package com.dalrovik.enhancedcats.ResourceLoader;

import java.nio.file.Path;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.repository.RepositorySource;

public class CustomFolderPackProvider implements RepositorySource {
    private final Path rootPath;

    public CustomFolderPackProvider(Path path) {
        this.rootPath = path;
    }

    @Override
    public void loadPacks(Consumer<Pack> resultConsumer) {
        String packId = "enhanced_cats_custom";
        Component displayName = Component.literal("Enhanced Cats Custom Models");
        PackSource source = PackSource.DEFAULT;

        PackLocationInfo locationInfo = new PackLocationInfo(packId, displayName, source, Optional.empty());

        // This tells the game the pack is enabled by default and cannot be disabled by a user
        PackSelectionConfig selectionConfig = new PackSelectionConfig(true, Pack.Position.TOP, true);

        Pack pack = Pack.readMetaAndCreate(
                locationInfo,
                new PathPackResources.PathResourcesSupplier(rootPath),
                PackType.CLIENT_RESOURCES,
                selectionConfig
        );

        // On a null result the pack is dropped without an error, and nothing reaches the consumer.
        if (pack != null) {
            resultConsumer.accept(pack);
        }
    }
}
