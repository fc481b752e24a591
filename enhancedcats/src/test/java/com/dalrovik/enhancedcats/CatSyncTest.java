/*
 * Checks that the client copy of a tamed kitten mirrors the server cat. This covers the loafing,
 * attacking and biscuit flags and the fatness and time to grow, both on every tick and for a
 * player who starts tracking the cat later.
 */
package com.dalrovik.enhancedcats;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalrovik.enhancedcats.Interfaces.CatStatesSync;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class CatSyncTest {
    private static String flags(Entity cat) {
        CatStatesSync s = (CatStatesSync) cat;
        return "loafing " + s.enhancedCats$getLoafing() + ", attacking " + s.ec$isAttacking() + ", biscuits " + s.ec$isMakingBiscuits();
    }

    private static String state(Entity cat) {
        CatStatesSync s = (CatStatesSync) cat;
        return ", fatness " + s.enhancedCats$getFatness() + ", time to grow " + s.enhancedCats$getTimeToGrow();
    }

    @Test
    void clientCopiesGetTheCatStateEveryTickAndWhenTrackingStarts() {
        TestGame game = new TestGame();
        game.level.setBlockAndUpdate(new BlockPos(3, 0, 0), Blocks.OAK_LOG.defaultBlockState());
        Cat cat = game.cat(1, 0, true);
        cat.setAge(-24000);
        // This player stands 500 blocks away, so it does not track the cat until it is moved
        // beside it at the end.
        ServerPlayer late = new ServerPlayer(game.server);
        late.setPos(500, 0, 0);
        game.server.getPlayerList().placeNewPlayer(late);
        game.tick(1);

        Set<String> seen = new HashSet<>();
        // Runs for up to 20000 ticks and stops once all three flags have been seen true on the
        // copy and the cat is no longer making biscuits.
        for (int t = 0; t < 20000 && (seen.size() < 3 || ((CatStatesSync) cat).ec$isMakingBiscuits()); t++) {
            String before = flags(cat);
            game.tick(1);
            Entity copy = game.owner.clientPlayer().level().getEntity(cat.getId());
            // After each tick the copy's flags must equal the server flags read before that tick.
            // Its fatness and time to grow must equal the server values after the tick.
            assertEquals(before + state(cat), flags(copy) + state(copy));
            for (String flag : flags(copy).split(", ")) if (flag.endsWith("true")) seen.add(flag);
        }
        assertEquals(3, seen.size());

        late.setPos(cat.getX(), 0, cat.getZ());
        game.tick(1);
        Entity copy = late.clientPlayer().level().getEntity(cat.getId());
        assertEquals(flags(cat) + state(cat), flags(copy) + state(copy));
    }
}
