// Stand-in for Minecraft's PackRepository: the packs its sources offer; the selected ones run from the bottom
// to the top, so a pack placed on top comes last and wins.
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.List;

public class PackRepository {
    private final List<RepositorySource> sources = new ArrayList<>();
    private final List<Pack> available = new ArrayList<>();

    public void addPackFinder(RepositorySource source) {
        sources.add(source);
    }

    public void reload() {
        available.clear();
        sources.forEach(source -> source.loadPacks(available::add));
    }

    public List<Pack> getSelectedPacks() {
        List<Pack> selected = new ArrayList<>();
        available.stream().filter(pack -> pack.selectionConfig().defaultPosition() == Pack.Position.BOTTOM).forEach(selected::add);
        available.stream().filter(pack -> pack.selectionConfig().defaultPosition() == Pack.Position.TOP).forEach(selected::add);
        return selected;
    }
}
