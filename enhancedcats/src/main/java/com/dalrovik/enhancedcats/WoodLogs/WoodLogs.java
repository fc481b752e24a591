/*
 * Fixed, immutable set of nine vanilla log blocks, with a membership test.
 */
package com.dalrovik.enhancedcats.WoodLogs;

import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class WoodLogs {
    public static final Set<Block> WOOD_LOGS = Set.of(Blocks.OAK_LOG, Blocks.BIRCH_LOG, Blocks.SPRUCE_LOG, Blocks.JUNGLE_LOG, Blocks.ACACIA_LOG, Blocks.CHERRY_LOG, Blocks.PALE_OAK_LOG, Blocks.DARK_OAK_LOG, Blocks.MANGROVE_LOG);

    /**
     * Stripped logs and wood blocks return false. A null argument throws, since sets built by
     * Set.of reject null lookups.
     */
    public static boolean isLog(Block block) {
        if (WOOD_LOGS.contains(block)) {
            return true;
        } else {
            return false;
        }
    }
}
