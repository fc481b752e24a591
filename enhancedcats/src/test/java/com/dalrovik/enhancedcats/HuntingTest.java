/*
 * Checks that an untamed cat goes after a cod lying on dry ground 8 blocks away, kills it within
 * 40 ticks and ends less than about 1.2 blocks from that spot. A cod in water 6 blocks the other
 * way survives.
 */
package com.dalrovik.enhancedcats;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.animal.fish.Cod;
import net.minecraft.world.level.block.Blocks;

class HuntingTest {
    @Test
    void aCatChasesAndStrikesAFishOutOfWaterButLeavesOneInWater() {
        TestGame game = new TestGame();
        Cat cat = game.cat(0, 0, false);
        Cod stranded = Scene.add(game, new Cod(EntityType.COD, game.level), 8);
        Cod swimming = Scene.add(game, new Cod(EntityType.COD, game.level), -6);
        game.level.setBlockAndUpdate(new BlockPos(-6, 0, 0), Blocks.WATER.defaultBlockState());
        game.tick(40);
        assertFalse(stranded.isAlive());
        assertTrue(swimming.isAlive() && cat.distanceToSqr(8, 0, 0) < 1.5);
    }
}
