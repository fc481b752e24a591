// Stand-in for Minecraft's FluidTags.
package net.minecraft.tags;

import net.minecraft.world.level.material.FluidState;

public final class FluidTags {
    /**
     * Keyed on FluidState here; the game's tag holds Fluid.
     */
    public static final TagKey<FluidState> WATER = new TagKey<>("water");

    private FluidTags() {
    }
}
