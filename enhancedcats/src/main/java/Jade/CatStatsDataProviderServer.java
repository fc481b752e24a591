/*
 * Runs on the server for a looked-at entity: it reads a Cat's mood and fatness into CatStats,
 * which Jade sends using CatStats.CODEC. MoodComponent decodes it on the client through this same
 * INSTANCE, so the identifier and codec here must stay in step with that side.
 */
package Jade;

import com.dalrovik.enhancedcats.Interfaces.CatStatesSync;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.feline.Cat;

import org.jetbrains.annotations.Nullable;
import org.jspecify.annotations.NonNull;

import snownee.jade.api.EntityAccessor;
import snownee.jade.api.StreamServerDataProvider;

public class CatStatsDataProviderServer implements StreamServerDataProvider<EntityAccessor, CatStats> {
    public static final Identifier CAT_STATS = Identifier.fromNamespaceAndPath("enhanced-cats", "cat_stats");
    public static final CatStatsDataProviderServer INSTANCE = new CatStatsDataProviderServer();

    @Override
    public @Nullable CatStats streamData(EntityAccessor accessor) {
        if (accessor.getEntity() instanceof Cat cat) {
            // The cast needs each Cat to implement CatStatesSync at runtime; if one did not, this
            // line would throw ClassCastException.
            CatStatesSync sync = (CatStatesSync) cat;
            float mood = sync.cats_overhaul_template_1_20_1$getMoodScore();
            float fatness = sync.enhancedCats$getFatness();
            return new CatStats(mood, fatness);
        }
        // Entities that are not cats get no data.
        return null;
    }

    @Override
    public @NonNull StreamCodec<RegistryFriendlyByteBuf, CatStats> streamCodec() {
        return CatStats.CODEC;
    }

    @Override
    public @NonNull Identifier getUid() {
        return CAT_STATS;
    }
}
