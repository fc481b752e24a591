/*
 * Round-trips cats through Scene.save and Cat.load. A tamed, named, hurt kitten in wander mode
 * must get back its name, wander flag, growth timer, mood and fatness. A wild cat that is
 * reloaded, then tamed and left by its owner, must end up with the name tag "Cat".
 */
package com.dalrovik.enhancedcats;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.level.storage.ValueInput;

class SaveLoadTest {
    @Test
    void theCatsOwnDataIsWrittenAndReadBack() {
        TestGame game = new TestGame();
        Cat cat = game.cat(3, 0, true);
        cat.setCustomName(Component.literal("Tom"));
        // Age -1000 at the start must be saved as timeToGrow -981 after the 20 ticks below.
        cat.setAge(-1000);
        cat.hurt(2);
        game.owner.setShiftKeyDown(true);
        // A sneaking owner's use turns on wander mode, which is saved as CanW true.
        game.owner.interactOn(cat, InteractionHand.MAIN_HAND);
        game.tick(20);
        Map<String, Object> saved = Scene.save(cat);
        Cat loaded = new Cat(EntityType.CAT, game.level);
        loaded.load(new ValueInput(saved));
        // Saving the loaded cat again proves the keys were read back, not only written.
        Map<String, Object> again = Scene.save(loaded);
        assertEquals(List.of("Tom", true, -981), List.of(again.get("OriginalName"), again.get("CanW"), again.get("timeToGrow")));
        assertEquals(99f, (Float) again.get("MoodScore"), 1e-3);
        // Fatness has no fixed expected value, so it is compared with what the first save wrote.
        assertEquals((Float) saved.get("fatness"), (Float) again.get("fatness"), 1e-5);
    }

    @Test
    void aWildCatReloadedThenTamedBesideItsOwnerKeepsItsName() {
        TestGame game = new TestGame();
        Cat cat = game.cat(1.5, 0, false);
        // The cat is reloaded before taming, so the naming that follows runs on a cat that came
        // from saved data.
        cat.load(new ValueInput(Scene.save(cat)));
        cat.tame(game.owner);
        game.tick(1);
        game.owner.setPos(10, 0, 0);
        game.tick(1);
        assertEquals("Cat", cat.getCustomName().getString());
    }
}
