package ServerConfig;

import com.dalrovik.enhancedcats.GeoData.GeoInit;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

/**
 * Reads and writes EnhancedCatsConfig.INSTANCE as pretty-printed JSON in enhancedcats.json, inside
 * the loader's config directory.
 */
public class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static Path file() {
        return FMLPaths.CONFIGDIR.get().resolve("enhancedcats.json");
    }

    // Reads the config file into INSTANCE; writes the defaults when there is none yet.
    // A file that can't be read is left as it is and the current values stay.
    public static void load() {
        Path file = file();
        if (!Files.exists(file)) {
            // On first run this writes the defaults held in INSTANCE, so the file exists by the
            // next load.
            save();
            return;
        }
        try {
            EnhancedCatsConfig read = GSON.fromJson(Files.readString(file), EnhancedCatsConfig.class);
            // Gson returns null when the file holds no JSON value, and then the current values are
            // kept.
            if (read != null) {
                EnhancedCatsConfig.INSTANCE = read;
            }
        } catch (IOException | JsonParseException e) {
            GeoInit.LOGGER.error("Could not read the config file {}, keeping the current values: {}", file, e.getMessage());
        }
    }

    public static void save() {
        Path file = file();
        try {
            // Creates the config directory if needed. Write errors are only logged.
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(EnhancedCatsConfig.INSTANCE));
        } catch (IOException e) {
            GeoInit.LOGGER.error("Could not write the config file {}", file, e);
        }
    }
}
