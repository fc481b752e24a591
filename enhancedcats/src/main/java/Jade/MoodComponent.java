/*
 * Builds the client tooltip lines for a looked-at cat from the CatStats that the server provider
 * sent, adding mood in aqua and then fatness in gold.
 */
package Jade;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;

import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

public class MoodComponent implements IEntityComponentProvider {
    public static final MoodComponent INSTANCE = new MoodComponent();

    @Override
    public void appendTooltip(@NonNull ITooltip tooltip,
                              @NonNull EntityAccessor ea,
                              @NonNull IPluginConfig cfg) {
        CatStats data = CatStatsDataProviderServer.INSTANCE.decodeFromData(ea).orElse(null);
        // If nothing could be decoded for this entity, no lines are added.
        if (data == null) return;

        // Mood is rounded to a whole number, so 72.6 shows as 73; fatness on the next line is
        // passed unrounded.
        tooltip.add(Component.translatable("tooltip.enhanced-cats.mood_score", Math.round(data.mood())).withStyle(ChatFormatting.AQUA));
        tooltip.add(Component.translatable("tooltip.enhanced-cats.fatness_score", data.fatness()).withStyle(ChatFormatting.GOLD));
    }

    @Override
    public @NonNull Identifier getUid() {
        return Identifier.fromNamespaceAndPath("enhanced-cats", "cat_stats");
    }
}
