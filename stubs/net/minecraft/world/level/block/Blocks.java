// Stand-in for Minecraft's Blocks: the blocks the mod's jobs stand on.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block(0.6F);
    public static final Block STONE = new Block(0.6F);
    public static final Block WATER = new Block(0.6F);
    public static final Block ICE = new Block(0.98F);
    public static final Block FROSTED_ICE = new Block(0.98F);
    public static final Block MAGMA_BLOCK = new MagmaBlock(0.6F);
}
