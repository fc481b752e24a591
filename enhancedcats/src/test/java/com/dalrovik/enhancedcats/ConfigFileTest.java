/*
 * Writes a config file that names only two switches and then boots the game. Startup must read the
 * file: those two switches become false, while purrEffect, which the file leaves out, keeps its
 * default of true.
 */
package com.dalrovik.enhancedcats;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ServerConfig.EnhancedCatsConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class ConfigFileTest {
    @Test
    void theModReadsTheConfigFileWhenItStarts() throws Exception {
        Path file = TestGame.GAME_DIR.resolve("config/enhancedcats.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"fatnessSys\": false, \"dyeName\": false}");

        TestGame.boot();

        assertFalse(EnhancedCatsConfig.INSTANCE.fatnessSys);
        assertFalse(EnhancedCatsConfig.INSTANCE.dyeName);
        assertTrue(EnhancedCatsConfig.INSTANCE.purrEffect);
    }
}
