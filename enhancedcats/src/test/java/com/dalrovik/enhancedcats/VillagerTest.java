/*
 * Follows a cat's dealings with baby villagers that carry cod. A villager feeds a hurt wild cat,
 * carries it, sets it down and later holds a cod again. A sitting cat is not picked up, and a
 * villager keeps feeding a tamed cat. Once one villager has grown up, the next baby carries the
 * cat.
 */
package com.dalrovik.enhancedcats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.Items;

class VillagerTest {
    @Test
    void aBabyVillagerFeedsAWildCatAndCarriesIt() {
        TestGame game = new TestGame();
        Cat cat = game.cat(0, 0, false);
        // Taking 2 damage first means that full health afterwards shows the cod was eaten.
        cat.hurt(2);
        Villager villager = Scene.babyVillagerWithCod(game, 1, -70000);
        game.tick(130);
        assertEquals(0, villager.getInventory().countItem(Items.COD));
        assertEquals(cat.getMaxHealth(), cat.getHealth());
        // Mood above 106 and an eating sound confirm that the cod went to the cat.
        assertTrue(Scene.saved(cat, "MoodScore") > 106 && Scene.heard(game.level, SoundEvents.CAT_EAT));
        game.tick(80);
        // Within 80 more ticks the cat must be riding the villager that fed it.
        assertSame(villager, cat.getVehicle());
        Ticks.until(game, () -> !cat.isPassenger(), 260);
        // Once set down, the cat must be on the ground at y 0.
        assertEquals(0, cat.getY());
        // Within 500 ticks the villager must again hold a cod in its main hand.
        Ticks.until(game, () -> villager.getMainHandItem().is(Items.COD), 500);
    }

    @Test
    void aSittingCatIsNotPickedUp() {
        TestGame game = new TestGame();
        Cat cat = game.cat(0, 0, false);
        Scene.babyVillagerWithCod(game, 1, -70000);
        game.tick(190);
        // The cat is made to sit after 190 ticks, and over the next 20 ticks it must not be picked
        // up.
        cat.setInSittingPose(true);
        game.tick(20);
        assertFalse(cat.isPassenger());
    }

    @Test
    void aBabyVillagerKeepsFetchingCodForACat() {
        TestGame game = new TestGame();
        game.cat(0, 0, true);
        Scene.babyVillagerWithCod(game, 1, -70000);
        // The villager starts with one cod, so three eating sounds within 3000 ticks mean it
        // fetched more.
        Ticks.until(game, () -> Ticks.sounds(game.level, SoundEvents.CAT_EAT) == 3, 3000);
    }

    @Test
    void aCatPutDownByAVillagerWhoGrewUpIsCarriedByTheNextOne() {
        TestGame game = new TestGame();
        Cat cat = game.cat(0, 0, false);
        // With age -300 this villager grows up within the 610 ticks, and by then the cat must be
        // off it.
        Scene.babyVillagerWithCod(game, 1, -300);
        game.tick(610);
        assertFalse(cat.isPassenger());
        Villager next = Scene.babyVillagerWithCod(game, 0, -70000);
        // The next villager is teleported next to wherever the first one left the cat.
        next.teleportTo(cat.getX() + 1, 0, cat.getZ());
        Ticks.until(game, () -> cat.getVehicle() == next, 1000);
        // Twenty more ticks check that the ride holds and does not end at once.
        game.tick(20);
        assertSame(next, cat.getVehicle());
    }
}
