/*
 * Runs the mod as a plain program outside the tests. It loads the mod into a fresh temporary
 * directory and starts a server with an owner at the origin and a cat it has tamed at (1, 1). Then
 * it ticks 400 times, moving the owner away at tick 150 and back beside the cat at tick 300. Every
 * 50 ticks it prints the cat's name tag, mood, fatness, pose, position and navigation target, so
 * the effect of each move shows in the output.
 */
package example;

import com.dalrovik.enhancedcats.Interfaces.CatStatesSync;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.feline.Cat;
import net.neoforged.fml.loading.StandInLoader;

/** Does the game's part: loads the mod, starts a server with an owner and the cat tamed by it, and ticks it. */
public class RunGame {
    public static void main(String[] args) throws Exception {
        Path gameDir = Files.createTempDirectory("enhancedcats-game");
        StandInLoader.load(gameDir);
        // Counts the regular files the loader put under EnhancedCats. Files.walk throws
        // NoSuchFileException if that folder was not created.
        System.out.println("Prepared " + gameDir.resolve("EnhancedCats") + ": "
                + Files.walk(gameDir.resolve("EnhancedCats")).filter(Files::isRegularFile).count() + " files");

        MinecraftServer server = new MinecraftServer(42);
        ServerLevel level = server.overworld();
        ServerPlayer owner = new ServerPlayer(server);
        owner.setPos(0, 0, 0);
        server.getPlayerList().placeNewPlayer(owner);

        Cat cat = new Cat(EntityType.CAT, level);
        cat.setPos(1, 0, 1);
        // The cat is tamed before it is added, so it enters the level already owned by this
        // player.
        cat.tame(owner);
        level.addFreshEntity(cat);
        // Shows whether the cat implements CatStatesSync; if it does not, the cast below throws
        // ClassCastException.
        System.out.println("The cat is a CatStatesSync: " + (cat instanceof CatStatesSync)
                + ", goals in its selector: " + cat.getGoalSelector().getAvailableGoals().size());

        CatStatesSync state = (CatStatesSync) cat;
        for (int tick = 1; tick <= 400; tick++) {
            if (tick == 150) owner.setPos(8, 0, 0); // the owner walks off, then comes back
            // Places the owner 1 block east of wherever the cat is at tick 300.
            if (tick == 300) owner.setPos(cat.getX() + 1, 0, cat.getZ());
            // A move set before this call takes effect in the same tick.
            server.tickServer();
            if (tick % 50 == 0) {
                // A missing custom name prints as an empty string, so getString is never called on
                // null.
                System.out.printf("tick %d: name tag \"%s\", mood %.1f, fatness %.6f, lying %b, sitting %b, at %s, walking to %s%n",
                        tick, cat.getCustomName() == null ? "" : cat.getCustomName().getString(),
                        state.cats_overhaul_template_1_20_1$getMoodScore(), state.enhancedCats$getFatness(),
                        cat.isLying(), cat.isInSittingPose(), cat.position(), cat.getNavigation().getTarget());
            }
        }
    }
}
