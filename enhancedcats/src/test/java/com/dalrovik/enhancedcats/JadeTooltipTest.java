/*
 * Checks the Jade tooltip lines for an entity. A tamed cat shows its mood in aqua and its fatness
 * in gold, and a villager gets an empty list.
 */
package com.dalrovik.enhancedcats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.npc.villager.Villager;

import org.junit.jupiter.api.Test;

import snownee.jade.impl.JadeStandIn;

class JadeTooltipTest {
    @Test
    void lookingAtACatShowsItsMoodAndFatness() {
        TestGame game = new TestGame();
        Cat cat = game.cat(2, 0, true);
        Villager villager = new Villager(EntityType.VILLAGER, game.level);
        game.level.addFreshEntity(villager);
        game.tick(1);

        List<Component> lines = JadeStandIn.look(game.owner, cat);
        assertEquals(2, lines.size());
        assertEquals("Mood: 100", lines.get(0).getString());
        assertEquals(ChatFormatting.AQUA.getColor(), lines.get(0).getStyle().getColor());
        // The fatness text is matched loosely, as 1.0 followed by any digits, because after a tick
        // the printed float need not be exactly 1. The line itself serves as the failure message.
        assertTrue(lines.get(1).getString().matches("Fatness: 1\\.0\\d*"), lines.get(1).getString());
        assertEquals(ChatFormatting.GOLD.getColor(), lines.get(1).getStyle().getColor());
        assertTrue(JadeStandIn.look(game.owner, villager).isEmpty());
    }
}
