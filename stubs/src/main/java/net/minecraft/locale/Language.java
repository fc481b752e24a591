// Stand-in for Minecraft's Language: translations read from each mod's assets/<modid>/lang/en_us.json.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
    /**
     * Starts empty here; the game's default instance already holds the vanilla English strings.
     */
    private static final Language INSTANCE = new Language();
    private final Map<String, String> translations = new HashMap<>();

    public static Language getInstance() {
        return INSTANCE;
    }

    public void load(InputStream json) {
        JsonParser.parseReader(new InputStreamReader(json, StandardCharsets.UTF_8)).getAsJsonObject()
                .entrySet().forEach(e -> translations.put(e.getKey(), e.getValue().getAsString()));
    }

    public String getOrDefault(String key) {
        return translations.getOrDefault(key, key);
    }
}
