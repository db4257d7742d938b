// Stand-in for Minecraft's TagKey (the game cannot be had here).
package net.minecraft.tags;

public record TagKey<T>(String location) {
}
