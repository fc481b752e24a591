/*
 * Exercises the config round trips. It covers the reload command reading an edited or a malformed
 * file, the config screen writing an option back to the file, and a login's server values
 * replacing the client's own.
 */
package com.dalrovik.enhancedcats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ServerConfig.EnhancedCatsConfig;

import com.dalrovik.enhancedcats.Interfaces.CatStatesSync;

import dev.isxander.yacl3.gui.YACLScreen;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.world.entity.animal.feline.Cat;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;

class ConfigTest {
    private final TestGame game = new TestGame();
    private final Path file = TestGame.GAME_DIR.resolve("config/enhancedcats.json");

    /**
     * Runs the reload command as the owner and returns the newest chat line, which is the
     * command's reply.
     */
    private String reload() {
        game.server.getCommands().performPrefixedCommand(game.owner.createCommandSourceStack(), "/EnhancedCats reload");
        return game.owner.chat.get(game.owner.chat.size() - 1).getString();
    }

    @Test
    void reloadCommandReadsTheEditedFileAndSurvivesAMalformedOne() throws Exception {
        Cat cat = game.cat(1, 1, true);
        // With the fatness system on, 100 ticks raise a tamed cat's fatness above 1.
        game.tick(100);
        assertTrue(((CatStatesSync) cat).enhancedCats$getFatness() > 1.0f);

        // Turning fatnessSys off in the file and reloading sets the cat's fatness back to 1 on the
        // next tick.
        Files.writeString(file, Files.readString(file).replace("\"fatnessSys\": true", "\"fatnessSys\": false"));
        assertEquals("§aCats config reloaded from file!", reload());
        game.tick(1);
        assertEquals(1.0f, ((CatStatesSync) cat).enhancedCats$getFatness());

        // a malformed file is logged and left alone; the values read before stay
        Files.writeString(file, "{ fatnessSys: ");
        // The reply is still the success text, because load logs the parse error and keeps the
        // current values instead of failing.
        assertEquals("§aCats config reloaded from file!", reload());
        assertFalse(EnhancedCatsConfig.INSTANCE.fatnessSys);
        assertEquals("{ fatnessSys: ", Files.readString(file));
    }

    @Test
    void optionSetOnTheConfigScreenIsSavedToTheFile() throws Exception {
        ModContainer mod = ModList.get().getModContainerById("enhancedcats").orElseThrow();
        // The mod's config screen factory builds a YACL screen. Setting Match Name Color and
        // saving writes dyeName false both to the file and to the live instance.
        YACLScreen screen = (YACLScreen) mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, null);
        assertEquals("Enhanced Cats Config", screen.getTitle().getString());

        screen.<Boolean>option("Match Name Color").requestSet(false);
        screen.save();

        assertTrue(Files.readString(file).contains("\"dyeName\": false"));
        assertFalse(EnhancedCatsConfig.INSTANCE.dyeName);
    }

    @Test
    void loginSendsTheServerConfigThatTheClientApplies() {
        // the owner logged in with the server's values; the client's own values differ until its next frame
        EnhancedCatsConfig.INSTANCE.forceName = false;
        EnhancedCatsConfig.INSTANCE.shouldShowMood = false;
        // One tick later both values are true again, as the server sent them at login.
        game.tick(1);
        assertTrue(EnhancedCatsConfig.INSTANCE.forceName);
        assertTrue(EnhancedCatsConfig.INSTANCE.shouldShowMood);
    }
}
