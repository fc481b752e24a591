/*
 * Moves saved data as a plain key-value map. save writes an entity through ValueOutput and returns
 * its values, and load builds a map from alternating arguments and reads it back through
 * ValueInput. add and babyVillagerWithCod place entities on the x axis. heard and seen scan the
 * sound and particle lists the level recorded.
 */
package com.dalrovik.enhancedcats;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** What the cat tests put in a level and read back: saved data, fish and villagers, sounds and particles. */
final class Scene {
    static Map<String, Object> save(Entity entity) {
        ValueOutput out = new ValueOutput();
        entity.saveWithoutId(out);
        return out.values();
    }

    static float saved(Entity entity, String key) {
        // Throws ClassCastException if the key holds something other than a Float. Unboxing throws
        // NullPointerException if the key is absent.
        return (Float) save(entity).get(key);
    }

    static void load(Entity entity, Object... keysAndValues) {
        Map<String, Object> values = new HashMap<>();
        // Arguments alternate between key and value: load(cat, "MoodScore", 50f) gives
        // {MoodScore=50.0}. With an odd count, the last key throws ArrayIndexOutOfBoundsException,
        // and a repeated key keeps its later value.
        for (int i = 0; i < keysAndValues.length; i += 2) values.put((String) keysAndValues[i], keysAndValues[i + 1]);
        entity.load(new ValueInput(values));
    }

    static <T extends Entity> T add(TestGame game, T entity, double x) {
        // The position is set before adding, so the entity enters the level already at (x, 0, 0).
        entity.setPos(x, 0, 0);
        game.level.addFreshEntity(entity);
        return entity;
    }

    static Villager babyVillagerWithCod(TestGame game, double x, int age) {
        Villager villager = add(game, new Villager(EntityType.VILLAGER, game.level), x);
        // A negative age makes the villager a baby. The tests pass -70000 to keep it a baby, and
        // -300 for one that grows up during the test.
        villager.setAge(age);
        villager.getInventory().addItem(new ItemStack(Items.COD));
        return villager;
    }

    static boolean heard(Level level, SoundEvent sound) {
        // True if any recorded sound is this exact event, compared by identity.
        return level.sounds.stream().anyMatch(s -> s.sound() == sound);
    }

    static boolean seen(Level level, ParticleOptions type) {
        return level.particles.stream().anyMatch(p -> p.type() == type);
    }
}
