/*
 * Checks how saved fatness changes over 15 ticks. It rises for a resting cat and falls both for a
 * hurt cat and for the cat placed near a cod, which starts moving. Only the fattest cat is slowed.
 */
package com.dalrovik.enhancedcats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.animal.fish.Cod;

class FatnessTest {
    @Test
    void growsAtRestShrinksWhenHurtOrMovingAndSlowsAFatCat() {
        TestGame game = new TestGame();
        Cat resting = cat(game, 0, 1f), hurt = cat(game, 20, 1f), moving = cat(game, 40, 1f);
        Cat fat = cat(game, 60, 9f), thin = cat(game, 80, 0.1f);
        hurt.hurt(2);
        Scene.add(game, new Cod(EntityType.COD, game.level), 49);
        game.tick(15);
        assertTrue(Scene.saved(resting, "fatness") > 1f);
        assertTrue(Scene.saved(hurt, "fatness") < 1f && Scene.saved(moving, "fatness") < 1f);
        // Loaded values of 9 and 0.1 end at exactly 2.7 and 0.3 within the 15 ticks.
        assertEquals(2.7f, Scene.saved(fat, "fatness"), 1e-4);
        assertEquals(0.3f, Scene.saved(thin, "fatness"), 1e-4);
        assertTrue(fat.hasEffect(MobEffects.SLOWNESS));
        assertFalse(thin.hasEffect(MobEffects.SLOWNESS));
    }

    /**
     * Spawns an untamed cat and loads the given fatness into it as saved data.
     */
    private static Cat cat(TestGame game, double x, float fatness) {
        Cat cat = game.cat(x, 0, false);
        Scene.load(cat, "fatness", fatness);
        return cat;
    }
}
