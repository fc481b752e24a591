// Stand-in for Minecraft's Blocks: the blocks the mod names, plus air, stone, glass and water for the world.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block("air", false);
    public static final Block STONE = new Block("stone", true);
    public static final Block WATER = new Block("water", false);
    public static final Block LAVA = new Block("lava", false);
    public static final Block LAVA_CAULDRON = new Block("lava_cauldron", true);
    public static final Block FIRE = new Block("fire", false);
    public static final Block CAMPFIRE = new Block("campfire", true);
    public static final Block SOUL_CAMPFIRE = new Block("soul_campfire", true);
    public static final Block SOUL_FIRE = new Block("soul_fire", false);
    public static final Block BEACON = new Block("beacon", true);
    public static final Block LANTERN = new Block("lantern", true);
    public static final Block TORCH = new Block("torch", false);
    public static final Block WALL_TORCH = new Block("wall_torch", false);
    public static final Block REDSTONE_TORCH = new Block("redstone_torch", false);
    public static final Block REDSTONE_WALL_TORCH = new Block("redstone_wall_torch", false);
    public static final Block MAGMA_BLOCK = new Block("magma_block", true);
    public static final Block FURNACE = new Block("furnace", true);
    public static final Block BLAST_FURNACE = new Block("blast_furnace", true);
    public static final Block SMOKER = new Block("smoker", true);
    public static final Block GLOWSTONE = new Block("glowstone", true);
    public static final Block OAK_LOG = new Block("oak_log", true);
    public static final Block BIRCH_LOG = new Block("birch_log", true);
    public static final Block SPRUCE_LOG = new Block("spruce_log", true);
    public static final Block JUNGLE_LOG = new Block("jungle_log", true);
    public static final Block ACACIA_LOG = new Block("acacia_log", true);
    public static final Block CHERRY_LOG = new Block("cherry_log", true);
    public static final Block PALE_OAK_LOG = new Block("pale_oak_log", true);
    public static final Block DARK_OAK_LOG = new Block("dark_oak_log", true);
    public static final Block MANGROVE_LOG = new Block("mangrove_log", true);
    public static final Block FLOWER_POT = new Block("flower_pot", false);

    private Blocks() {
    }
}
