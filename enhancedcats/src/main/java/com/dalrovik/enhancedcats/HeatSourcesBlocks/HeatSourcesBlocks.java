/*
 * Fixed set of blocks that count as heat sources, with a membership test.
 */
package com.dalrovik.enhancedcats.HeatSourcesBlocks;

import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class HeatSourcesBlocks {
    public static final Set<Block> HEAT_SOURCE_BLOCKS = Set.of(
            Blocks.LAVA,
            Blocks.LAVA_CAULDRON,
            Blocks.FIRE,
            Blocks.CAMPFIRE,
            Blocks.SOUL_CAMPFIRE,
            Blocks.SOUL_FIRE,
            Blocks.BEACON,
            Blocks.LANTERN,
            Blocks.TORCH,
            Blocks.WALL_TORCH,
            Blocks.REDSTONE_TORCH,
            Blocks.REDSTONE_WALL_TORCH,
            Blocks.MAGMA_BLOCK,
            Blocks.FURNACE,
            Blocks.BLAST_FURNACE,
            Blocks.SMOKER,
            Blocks.GLOWSTONE
    );

    /**
     * Matches by block, not block state, so a furnace or campfire counts whether lit or not. The
     * set from Set.of cannot be changed at runtime.
     */
    public static boolean isHeatSource(Block block) {
        return HEAT_SOURCE_BLOCKS.contains(block);
    }
}
