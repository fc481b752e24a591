/*
 * Checks the fish call. Right-clicking air with a fish makes the owner's tamed cats stand up and
 * come to the owner, and a distant cat is brought straight to the owner. Other items, stray cats
 * and another player's cats are left alone.
 */
package com.dalrovik.enhancedcats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class FishCallTest {
    private final TestGame game = new TestGame();

    /**
     * Puts the item in the owner's main hand and uses it as a right-click on air, returning the
     * interaction result.
     */
    private InteractionResult rightClickWith(Item item) {
        game.owner.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        return game.owner.gameMode.useItem(game.owner, game.level, game.owner.getMainHandItem(), InteractionHand.MAIN_HAND);
    }

    @Test
    void rightClickWithFishCallsTheOwnersCats() {
        Cat near = game.cat(10, 0, true);
        near.setLying(true);
        Cat far = game.cat(100, 0, true);
        far.setInSittingPose(true);
        Cat stray = game.cat(5, 0, false);
        ServerPlayer neighbour = new ServerPlayer(game.server);
        game.server.getPlayerList().placeNewPlayer(neighbour);
        Cat neighbours = game.cat(6, 0, false);
        neighbours.tame(neighbour);

        assertEquals(InteractionResult.PASS, rightClickWith(Items.STICK));
        assertTrue(near.getNavigation().isDone());

        // Salmon succeeds. The lying cat 10 blocks away gets up and paths to the owner's position.
        // The sitting cat 100 blocks away stands and is placed on the owner, with one teleport
        // sound.
        assertEquals(InteractionResult.SUCCESS, rightClickWith(Items.SALMON));
        assertFalse(near.isLying());
        assertFalse(far.isInSittingPose());
        assertEquals(0, far.distanceTo(game.owner));
        assertEquals(0, near.getNavigation().getTarget().distanceToSqr(game.owner.position()));
        assertTrue(stray.getNavigation().isDone() && neighbours.getNavigation().isDone());
        assertEquals(1, game.level.sounds.stream().filter(s -> s.sound() == SoundEvents.ENDERMAN_TELEPORT).count());
        // The call plays the beg sound twice and shows a single note particle.
        assertEquals(2, game.level.sounds.stream().filter(s -> s.sound() == SoundEvents.CAT_BEG_FOR_FOOD).count());
        assertEquals(1, game.level.particles.stream().filter(p -> p.type() == ParticleTypes.NOTE).count());
        // With the owner's food level lowered to 10, a cod returns PASS but still adds two beg
        // sounds, bringing the total to 4.
        game.owner.getFoodData().setFoodLevel(10);
        assertEquals(InteractionResult.PASS, rightClickWith(Items.COD));
        assertEquals(4, game.level.sounds.stream().filter(s -> s.sound() == SoundEvents.CAT_BEG_FOR_FOOD).count());
    }
}
