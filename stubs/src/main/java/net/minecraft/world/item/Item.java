// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

public class Item {
    private final String name;

    public Item(String name) {
        this.name = name;
    }

    public int getDefaultMaxStackSize() {
        return 64;
    }

    @Override
    public String toString() {
        return name;
    }
}
