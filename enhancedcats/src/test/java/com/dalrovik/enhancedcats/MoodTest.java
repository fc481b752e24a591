/*
 * Checks the mood system: the name tag that shows the mood near the owner, the score's cap, the
 * loss when hurt, the periodic decay, and the effects of each mood band. State is put in through
 * Scene.load and read back through Scene.saved.
 */
package com.dalrovik.enhancedcats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ServerConfig.EnhancedCatsConfig;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.item.DyeColor;

class MoodTest {
    @Test
    void nameTagShowsTheMoodNearTheOwnerInTheCollarColour() {
        TestGame game = new TestGame();
        Cat cat = game.cat(1.5, 0, true);
        Scene.load(cat, "MoodScore", 50f, "OriginalName", "Tom");
        game.tick(1);
        // At 1.5 blocks from the owner, a mood of 50 adds the Grumpy label and the percentage to
        // the stored original name, coloured red like the collar.
        assertEquals("Tom (Grumpy) (50.0%)", cat.getCustomName().getString());
        assertEquals(DyeColor.RED.getTextColor(), cat.getCustomName().getStyle().getColor());
        game.owner.setPos(10, 0, 0);
        game.tick(1);
        // At 10 blocks the suffix goes but the colour stays. A name given while the owner is near
        // is kept after the owner leaves.
        assertEquals("Tom", cat.getCustomName().getString());
        assertEquals(DyeColor.RED.getTextColor(), cat.getCustomName().getStyle().getColor());
        game.owner.setPos(0, 0, 0);
        game.tick(1);
        cat.setCustomName(Component.literal("Felix"));
        game.owner.setPos(10, 0, 0);
        game.tick(1);
        assertEquals("Felix", cat.getCustomName().getString());
        // One tick with dyeName off turns the name white. The check runs after the switch is back
        // on, before any further tick, and still sees white.
        EnhancedCatsConfig.INSTANCE.dyeName = false;
        game.tick(1);
        EnhancedCatsConfig.INSTANCE.dyeName = true;
        assertEquals(ChatFormatting.WHITE.getColor(), cat.getCustomName().getStyle().getColor());
    }

    @Test
    void scoreIsCappedDropsWhileHurtAndDecaysEvery96000Ticks() {
        TestGame game = new TestGame();
        game.owner.setPos(1e6, 0, 0);
        Cat decaying = game.cat(0, 0, true), capped = game.cat(30, 0, true), hurt = game.cat(60, 0, true);
        Scene.load(capped, "MoodScore", 250f);
        hurt.hurt(2);
        // After 20 ticks a score loaded at 250 is cut to the cap of 200, and the hurt cat has
        // dropped from 100 to 99.
        game.tick(20);
        assertEquals(200f, Scene.saved(capped, "MoodScore"));
        assertEquals(99f, Scene.saved(hurt, "MoodScore"), 1e-3);
        capped.discard();
        hurt.discard();
        // 20 plus 95979 ticks makes 95999, where the score is still 100. Tick 96000 lowers it by
        // 30, to 70.
        game.tick(95979);
        assertEquals(100f, Scene.saved(decaying, "MoodScore"));
        game.tick(1);
        assertEquals(70f, Scene.saved(decaying, "MoodScore"));
    }

    @Test
    void eachMoodStateHasItsEffects() {
        // Each cat comes from its own game. Scores 0, 50, 100, 150, 199.5 and 200 give, in turn:
        // slowness with dripping and begging; angry particles; no effects; speed with happy
        // particles; still speed; and resistance with hearts.
        Cat depressed = after(0f, 200), neutral = after(100f, 140), happy = after(150f, 140), elated = after(200f, 140);
        assertTrue(depressed.hasEffect(MobEffects.SLOWNESS) && Scene.seen(depressed.level(), ParticleTypes.DRIPPING_WATER));
        assertTrue(Scene.heard(depressed.level(), SoundEvents.CAT_BEG_FOR_FOOD));
        assertTrue(Scene.seen(after(50f, 140).level(), ParticleTypes.ANGRY_VILLAGER));
        assertFalse(neutral.hasEffect(MobEffects.SPEED) || neutral.hasEffect(MobEffects.REGENERATION));
        assertTrue(happy.hasEffect(MobEffects.SPEED) && Scene.seen(happy.level(), ParticleTypes.HAPPY_VILLAGER));
        assertTrue(after(199.5f, 140).hasEffect(MobEffects.SPEED));
        assertTrue(elated.hasEffect(MobEffects.RESISTANCE) && Scene.seen(elated.level(), ParticleTypes.HEART));
    }

    private static Cat after(float mood, int ticks) {
        TestGame game = new TestGame();
        game.owner.setPos(1000, 0, 0);
        Cat cat = game.cat(0, 0, true);
        Scene.load(cat, "MoodScore", mood);
        game.tick(ticks);
        return cat;
    }
}
