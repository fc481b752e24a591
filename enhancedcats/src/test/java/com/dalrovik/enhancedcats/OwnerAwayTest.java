/*
 * Checks that a tamed cat lies down once its owner is far away, and that a sneaking owner's use on
 * the cat toggles a wander mode in which it stays up. The action-bar message the owner received
 * last confirms each toggle.
 */
package com.dalrovik.enhancedcats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.feline.Cat;

class OwnerAwayTest {
    @Test
    void farFromItsOwnerACatLiesDownUnlessSneakUseTurnsOnWanderMode() {
        TestGame game = new TestGame();
        Cat cat = game.cat(0, 0, true);
        // The owner sneaks for the whole test, so each interactOn in sneakUse counts as a
        // sneak-use.
        game.owner.setShiftKeyDown(true);
        walkAway(game, cat);
        assertTrue(cat.isLying());
        sneakUse(game, cat, "Wander Around Mode Activated!");
        assertFalse(cat.isLying());
        walkAway(game, cat);
        assertFalse(cat.isLying());
        sneakUse(game, cat, "Wander Around Mode Deactivated!");
        walkAway(game, cat);
        assertTrue(cat.isLying());
    }

    private static void walkAway(TestGame game, Cat cat) {
        // Puts the owner 45 blocks east of the cat, then gives the cat 100 ticks to react.
        game.owner.setPos(cat.getX() + 45, 0, cat.getZ());
        game.tick(100);
    }

    private static void sneakUse(TestGame game, Cat cat, String message) {
        // The owner first steps to 3 blocks from the cat, so the interaction happens beside it.
        game.owner.setPos(cat.getX() + 3, 0, cat.getZ());
        game.owner.interactOn(cat, InteractionHand.MAIN_HAND);
        assertEquals(message, game.owner.actionBar.get(game.owner.actionBar.size() - 1).getString());
    }
}
