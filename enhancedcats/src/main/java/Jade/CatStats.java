/*
 * Carries one cat's mood and fatness between server and client; the codec writes the two floats in
 * order, mood then fatness, and reads them back the same way.
 */
package Jade;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record CatStats(float mood, float fatness) {
    public static final StreamCodec<RegistryFriendlyByteBuf, CatStats> CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.FLOAT, CatStats::mood,
                    ByteBufCodecs.FLOAT, CatStats::fatness,
                    CatStats::new
            );
}
