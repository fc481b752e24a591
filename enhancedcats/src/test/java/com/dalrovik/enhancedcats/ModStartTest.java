/*
 * Checks startup on a game directory that already holds one texture. Booting writes the default
 * config and fills the EnhancedCats folder with pack metadata, a readme, the cat model and
 * animation, and textures, without overwriting the file already there.
 */
package com.dalrovik.enhancedcats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class ModStartTest {
    @Test
    void startWritesTheDefaultConfigAndPreparesTheEnhancedCatsFolderKeepingWhatIsThere() throws Exception {
        Path root = TestGame.GAME_DIR.resolve("EnhancedCats");
        Path mine = root.resolve("assets/enhancedcats/textures/entity/cat/tabby.png");
        Files.createDirectories(mine.getParent());
        // A tabby texture written before boot must still hold the same text afterwards.
        Files.writeString(mine, "my own tabby");

        TestGame.boot();

        assertTrue(Files.readString(root.resolve("pack.mcmeta")).contains("\"pack_format\""));
        assertTrue(Files.exists(root.resolve("README.txt")));
        assertTrue(Files.exists(root.resolve("assets/enhancedcats/geckolib/models/entity/cat.geo.json")));
        assertTrue(Files.exists(root.resolve("assets/enhancedcats/geckolib/animations/entity/cat.animation.json")));
        assertTrue(Files.exists(root.resolve("assets/enhancedcats/textures/entity/cat/calico.png")));
        assertEquals("my own tabby", Files.readString(mine));
        assertTrue(Files.readString(TestGame.GAME_DIR.resolve("config/enhancedcats.json")).contains("\"forceName\": true"));
    }
}
