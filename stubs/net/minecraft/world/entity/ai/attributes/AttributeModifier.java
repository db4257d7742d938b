// Stand-in for Minecraft's AttributeModifier (the game cannot be had here).
package net.minecraft.world.entity.ai.attributes;

public record AttributeModifier(String id, double amount) {
}
