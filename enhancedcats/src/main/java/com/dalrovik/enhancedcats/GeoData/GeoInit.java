/*
 * Sets up the mod's client assets. On construction it loads the server config, registers a config
 * screen, builds an external folder under the game directory laid out like a resource pack, and
 * copies the bundled geo models, textures and animations into it. Later it answers pack discovery
 * by adding that folder as a client pack, and renderer registration by giving cats CatGeoRender. A
 * nested subscriber registers two server-to-client payloads that push per-cat state and two config
 * flags onto the client.
 */
package com.dalrovik.enhancedcats.GeoData;

import ServerConfig.ConfigManager;
import ServerConfig.EnhancedCatsConfig;

import com.dalrovik.enhancedcats.Config.YaclConfig;
import com.dalrovik.enhancedcats.Interfaces.CatStatesSync;
import com.dalrovik.enhancedcats.Network.CatSyncPacket;
import com.dalrovik.enhancedcats.Network.ConfigSyncPayload;
import com.dalrovik.enhancedcats.ResourceLoader.CustomFolderPackProvider;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Optional;

import net.minecraft.server.packs.PackType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.jarcontents.JarContents;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforgespi.locating.IModFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("enhancedcats")
public class GeoInit {
    public static final String MODID = "enhancedcats";
    public static final Logger LOGGER = LoggerFactory.getLogger("EnhancedCats");

    /**
     * Root of the external pack. The paths below follow resource pack layout, so files in GEO_DIR
     * are seen as assets in the enhancedcats namespace once ROOT_DIR is added as a pack.
     */
    public static final Path ROOT_DIR = FMLPaths.GAMEDIR.get().resolve("EnhancedCats");
    public static final Path ASSETS_DIR = ROOT_DIR.resolve("assets").resolve(MODID);
    public static final Path GEO_DIR = ASSETS_DIR.resolve("geckolib/models/entity");
    public static final Path TEXTURES_DIR = ASSETS_DIR.resolve("textures").resolve("entity/cat");
    public static final Path ANIMATION_DIR = ASSETS_DIR.resolve("geckolib/animations/entity");

    public GeoInit(IEventBus modEventBus, ModContainer modContainer) {
        // Loaded first, before the config screen is registered and before any config sync payload
        // can overwrite its fields.
        ConfigManager.load();
        modContainer.registerExtensionPoint(IConfigScreenFactory.class, (container, parent) -> YaclConfig.create(parent));
        // Runs inside the constructor, so the folders, pack.mcmeta and extracted files exist
        // before the pack finder event points a provider at ROOT_DIR.
        onInitializeClient();
        modEventBus.addListener(this::onAddPackFinders);
        modEventBus.addListener(this::registerRenderers);
    }

    public void onInitializeClient() {
        try {
            Files.createDirectories(GEO_DIR);
            Files.createDirectories(TEXTURES_DIR);
            Files.createDirectories(ANIMATION_DIR);

            createPackMeta();
            createReadme();

            copyFolderFromJar("assets/enhancedcats/geo", GEO_DIR);
            copyFolderFromJar("assets/enhancedcats/textures", TEXTURES_DIR);
            copyFolderFromJar("assets/enhancedcats/animations", ANIMATION_DIR);

            LOGGER.info("Enhanced Cats custom model directories initialized at: {}", ROOT_DIR);
        } catch (IOException e) {
            // An IOException from any step skips the steps after it. It is only logged, so mod
            // loading goes on without the missing files.
            LOGGER.error("Failed to create custom asset directories!", e);
        }
    }

    /**
     * Copies each entry under internalPath in the mod's own file into externalDestPath, keeping
     * subfolders. Files already at the destination are left as they are, so a user's edited copy
     * is not overwritten, and a deleted file comes back on the next launch.
     */
    private static void copyFolderFromJar(String internalPath, Path externalDestPath) {
        ModList.get().getModContainerById(MODID).ifPresent(container -> {
            IModFile modFile = container.getModInfo().getOwningFile().getFile();
            JarContents contents = modFile.getContents();

            // 1. Try to find in Jar (if packaged) or local path (if in IDE)
            Optional<URI> uriOptional = contents.findFile(internalPath);
            Path jarPath = null;

            if (uriOptional.isPresent()) {
                try {
                    // Paths.get needs a file system for the URI's scheme. A failure leaves jarPath
                    // null, so the fallback below is tried.
                    jarPath = Paths.get(uriOptional.get());
                } catch (Exception e) {
                    LOGGER.warn("Could not read {} from the mod file", internalPath, e);
                }
            }

            // 2. Fall back to build/resources or src/main/resources if the URI lookup failed
            if (jarPath == null || !Files.exists(jarPath)) {
                // Try absolute path search based on common project structure
                Path runDir = Paths.get(System.getProperty("user.dir"));
                // The parent of the working directory is treated as the project root. For example,
                // running from project/run searches
                // project/build/resources/main/assets/enhancedcats/geo.
                Path projectRoot = runDir.getParent();

                Path buildPath = projectRoot.resolve("build/resources/main").resolve(internalPath);
                Path srcPath = projectRoot.resolve("src/main/resources").resolve(internalPath);

                // Build output wins over sources. If neither exists, the not-found error below is
                // logged.
                if (Files.exists(buildPath)) {
                    jarPath = buildPath;
                    LOGGER.info("Found assets in BUILD: {}", jarPath);
                } else if (Files.exists(srcPath)) {
                    jarPath = srcPath;
                    LOGGER.info("Found assets in SRC: {}", jarPath);
                }
            }

            if (jarPath != null && Files.exists(jarPath)) {
                // The walk yields jarPath itself first, with an empty relative path, so the
                // destination root is handled as a directory. Parents always come before their
                // children.
                try (var stream = Files.walk(jarPath)) {
                    // A fresh local is needed because the lambda can only capture effectively
                    // final variables, and jarPath is reassigned above.
                    Path finalJarPath = jarPath;
                    stream.forEach(source -> {
                        try {
                            Path relative = finalJarPath.relativize(source);
                            // Resolving by string lets a path from the jar's zip file system join
                            // a default-file-system path. Resolving the Path object directly would
                            // throw ProviderMismatchException. For example, jarPath/sub/a.json
                            // gives relative sub/a.json and the destination
                            // externalDestPath/sub/a.json.
                            Path destination = externalDestPath.resolve(relative.toString());

                            if (Files.isDirectory(source)) {
                                if (!Files.exists(destination)) Files.createDirectories(destination);
                            } else {
                                if (!Files.exists(destination)) {
                                    Files.copy(source, destination, StandardCopyOption.REPLACE_EXISTING);
                                    LOGGER.info("Extracted: {}", relative);
                                }
                            }
                        } catch (IOException e) {
                            LOGGER.error("Failed to copy file: " + source, e);
                        }
                    });
                } catch (IOException e) {
                    LOGGER.error("Failed to walk folder: " + internalPath, e);
                }
            } else {
                LOGGER.error("CRITICAL: Internal path NOT FOUND: {}", internalPath);
            }
        });
    }

    private void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(EntityType.CAT, CatGeoRender::new);
    }

    private void onAddPackFinders(AddPackFindersEvent event) {
        // Only the client resource pass gets the folder, so nothing in it is read as data pack
        // content.
        if (event.getPackType() == PackType.CLIENT_RESOURCES) {
            event.addRepositorySource(new CustomFolderPackProvider(ROOT_DIR));
        }
    }

    private static void createPackMeta() throws IOException {
        // Written only when missing, so an edited pack.mcmeta is kept.
        Path metaPath = ROOT_DIR.resolve("pack.mcmeta");
        if (!Files.exists(metaPath)) {
            String json = """
                {
                  "pack": {
                    "pack_format": 34,
                    "description": "Enhanced Cats External Models"
                  }
                }
                """;
            Files.writeString(metaPath, json);
        }
    }

    private static void createReadme() throws IOException {
        Path readme = ROOT_DIR.resolve("README.txt");
        if (!Files.exists(readme)) {
            String content = "Place your custom geckolib .json models and .png textures here.";
            Files.writeString(readme, content);
        }
    }

    @EventBusSubscriber(modid = MODID)
    public class NetworkHandler {


        @SubscribeEvent
        static public void registerPayloads(final RegisterPayloadHandlersEvent event) {
            final PayloadRegistrar registrar = event.registrar(MODID);

            registrar.playToClient(
                    CatSyncPacket.TYPE,
                    CatSyncPacket.STREAM_CODEC,
                    (payload, context) -> {
                        // Handlers run on the network thread, so enqueueWork moves the entity
                        // updates onto the main client thread, where the level may be touched.
                        context.enqueueWork(() -> {
                            // If the id isn't found in the player's current level, or the entity
                            // doesn't implement CatStatesSync, the payload is dropped without
                            // effect.
                            Entity entity = context.player().level().getEntity(payload.entityId());

                            if (entity instanceof CatStatesSync sync) {
                                sync.enhancedCats$setLoafing(payload.loafing());
                                sync.enhancedCats$setFatness(payload.fatness());
                                sync.ec$setAttacking(payload.attacking());
                                sync.ec$setMakingBiscuits(payload.biscuits());
                                sync.enhancedCats$setTimeToGrow(payload.age_val());

                            }
                        });
                    }
            );
            registrar.playToClient(
                    ConfigSyncPayload.ID,
                    ConfigSyncPayload.CODEC,
                    (payload, context) -> context.enqueueWork(() -> {
                        // Only these two fields take the server's values. Every other config field
                        // keeps its locally loaded value.
                        EnhancedCatsConfig.INSTANCE.forceName = payload.forceName();
                        EnhancedCatsConfig.INSTANCE.shouldShowMood = payload.shouldShowMood();
                    })
            );
        }

    }
}
