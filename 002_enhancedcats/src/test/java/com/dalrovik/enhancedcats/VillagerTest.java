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
        cat.hurt(2);
        Villager villager = Scene.babyVillagerWithCod(game, 1, -700);
        game.tick(130);
        assertEquals(0, villager.getInventory().countItem(Items.COD));
        assertEquals(cat.getMaxHealth(), cat.getHealth());
        assertTrue(Scene.saved(cat, "MoodScore") > 106 && Scene.heard(game.level, SoundEvents.CAT_EAT));
        game.tick(80);
        assertSame(villager, cat.getVehicle());
        game.tick(500);
        assertTrue(villager.getMainHandItem().is(Items.COD));
        assertFalse(cat.isPassenger());
        assertEquals(0, cat.getY());
    }
}
