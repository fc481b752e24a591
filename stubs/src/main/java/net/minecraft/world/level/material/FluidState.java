// Stand-in for Minecraft's FluidState: water or nothing.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public record FluidState(TagKey<FluidState> tag) {
    public static final FluidState EMPTY = new FluidState(null);

    public boolean is(TagKey<FluidState> other) {
        return other.equals(tag);
    }
}
