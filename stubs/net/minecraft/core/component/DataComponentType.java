// Stand-in for Minecraft's DataComponentType (the game cannot be had here): the key of an item stack component.
package net.minecraft.core.component;

public class DataComponentType<T> {
}
