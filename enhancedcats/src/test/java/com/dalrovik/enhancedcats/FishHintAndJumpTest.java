/*
 * Checks two timed fish features: the action-bar hint shown while the owner holds a fish, and cod
 * jumping every 140 ticks and dripping water when out of water.
 */
package com.dalrovik.enhancedcats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.fish.Cod;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class FishHintAndJumpTest {
    private final TestGame game = new TestGame();

    @Test
    void holdingFishShowsTheHintAtTheStartOfEvery500Ticks() {
        game.tick(50);
        assertEquals(0, game.owner.actionBar.size());

        // Holding cod gives 39 hint messages over the next 40 ticks, none over the following 460,
        // then 39 more. The hint therefore appears only in a window at the start of each 500-tick
        // cycle.
        game.owner.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.COD));
        game.tick(40);
        assertEquals(39, game.owner.actionBar.size());
        assertEquals("You can call your cat by right-clicking on air", game.owner.actionBar.get(0).getString());
        game.tick(460);
        assertEquals(39, game.owner.actionBar.size());
        game.tick(40);
        assertEquals(78, game.owner.actionBar.size());
    }

    @Test
    void fishJumpEvery140TicksAndDripOutOfWater() {
        Cod stranded = new Cod(EntityType.COD, game.level);
        stranded.setPos(30, 0, 30);
        Cod swimming = new Cod(EntityType.COD, game.level);
        swimming.setPos(-30, 0, -30);
        game.level.setBlockAndUpdate(new BlockPos(-30, 0, -30), Blocks.WATER.defaultBlockState());
        game.level.addFreshEntity(stranded);
        game.level.addFreshEntity(swimming);

        // The stranded fish has no upward motion after 139 ticks. On tick 140 both fish jump,
        // including the one in water, and 140 falling-water particles have appeared by then.
        game.tick(139);
        assertEquals(0, stranded.getDeltaMovement().y);
        game.tick(1);
        assertTrue(stranded.getDeltaMovement().y > 0 && swimming.getDeltaMovement().y > 0);
        assertEquals(140, game.level.particles.stream().filter(p -> p.type() == ParticleTypes.FALLING_WATER).count());
    }
}
