// Stand-in for Minecraft's Item (the game cannot be had here): an item kind, told apart by identity.
package net.minecraft.world.item;

public class Item {
}
