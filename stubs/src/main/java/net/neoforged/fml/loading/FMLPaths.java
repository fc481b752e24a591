// Stand-in for NeoForge's FMLPaths: the game folder and its config folder, set by the stand-in loader.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config");

    private static Path gameDir;
    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    static void setGameDir(Path dir) {
        gameDir = dir;
    }

    public Path get() {
        if (gameDir == null) throw new IllegalStateException("The game folder is set when the loader starts");
        return gameDir.resolve(relative);
    }
}
