// Stand-in for Minecraft's EnchantmentInstance (the game cannot be had here).
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;

public record EnchantmentInstance(Holder<Enchantment> enchantment, int level) {
}
