/*
 * Places a tamed cat one block from the owner and checks that within 400 ticks it lies down, the
 * owner gains Regeneration, and the level records at least ten purr sounds.
 */
package com.dalrovik.enhancedcats;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.feline.Cat;

class PurrTest {
    @Test
    void aCatLyingByItsOwnerPurrsAndRegeneratesIt() {
        TestGame game = new TestGame();
        Cat cat = game.cat(1, 0, true);
        game.tick(400);
        assertTrue(cat.isLying() && game.owner.hasEffect(MobEffects.REGENERATION));
        assertTrue(game.level.sounds.stream().filter(s -> s.sound() == SoundEvents.CAT_PURR).count() >= 10);
    }
}
