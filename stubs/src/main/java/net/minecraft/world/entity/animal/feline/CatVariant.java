// Stand-in for Minecraft's CatVariant: the vanilla cat variants, by registered name.
package net.minecraft.world.entity.animal.feline;

import java.util.List;

import net.minecraft.core.Holder;

public record CatVariant(String name) {
    public static final List<String> NAMES = List.of("tabby", "black", "red", "siamese", "british_shorthair",
            "calico", "persian", "ragdoll", "white", "jellie", "all_black");

    public static Holder<CatVariant> byName(String name) {
        return new Holder<>("minecraft:" + name, new CatVariant(name));
    }
}
