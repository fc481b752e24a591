// Stand-in for Minecraft's Items: the items the mod names.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item("air");
    public static final Item COD = new Item("cod");
    public static final Item SALMON = new Item("salmon");
    public static final Item CHICKEN = new Item("chicken");
    public static final Item RABBIT = new Item("rabbit");
    public static final Item STICK = new Item("stick");

    private Items() {
    }
}
