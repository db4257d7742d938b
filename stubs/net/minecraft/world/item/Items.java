// Stand-in for Minecraft's Items: the items the mod names, and boots.
package net.minecraft.world.item;

/**
 * Unlike Minecraft, each item here is a bare, unregistered object with no properties.
 */
public final class Items {
    public static final Item AIR = new Item();
    public static final Item SADDLE = new Item();
    public static final Item DIAMOND_BOOTS = new Item();
    public static final Item LEATHER_HORSE_ARMOR = new Item();
    public static final Item IRON_HORSE_ARMOR = new Item();
    public static final Item GOLDEN_HORSE_ARMOR = new Item();
    public static final Item DIAMOND_HORSE_ARMOR = new Item();
    public static final Item NETHERITE_HORSE_ARMOR = new Item();
    public static final Item COPPER_NAUTILUS_ARMOR = new Item();
    public static final Item IRON_NAUTILUS_ARMOR = new Item();
    public static final Item GOLDEN_NAUTILUS_ARMOR = new Item();
    public static final Item DIAMOND_NAUTILUS_ARMOR = new Item();
    public static final Item NETHERITE_NAUTILUS_ARMOR = new Item();
}
