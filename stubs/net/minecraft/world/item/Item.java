// Stand-in for Minecraft's Item: an item kind, told apart by identity.
package net.minecraft.world.item;

public class Item {
}
