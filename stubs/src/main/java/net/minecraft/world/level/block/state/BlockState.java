// Stand-in for Minecraft's BlockState: the state of a block at a position (one per block here).
package net.minecraft.world.level.block.state;

import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public boolean isSolid() {
        return block.isSolid();
    }

    /**
     * Same as isSolid here, whereas Minecraft's check asks for an opaque full render shape.
     */
    public boolean isSolidRender() {
        return block.isSolid();
    }

    public FluidState getFluidState() {
        return block == Blocks.WATER ? new FluidState(FluidTags.WATER) : FluidState.EMPTY;
    }
}
