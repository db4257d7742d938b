// Stand-in for Minecraft's Enchantment: the slots it works in and its effects.
package net.minecraft.world.item.enchantment;

import java.util.List;
import java.util.Locale;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.apache.commons.lang3.mutable.MutableFloat;

/**
 * protection is added per level; attribute, when set, gets amount per level as a modifier; freezesWater
 * turns water under the wearer into frosted ice when it moves.
 */
public record Enchantment(String name, List<EquipmentSlot> slots, float protection,
                          Holder<Attribute> attribute, double amount, boolean freezesWater) {
    public boolean matchingSlot(EquipmentSlot slot) {
        return slots.contains(slot);
    }

    public void modifyDamageProtection(ServerLevel level, int enchantmentLevel, ItemStack item, Entity entity,
                                       DamageSource source, MutableFloat protection) {
        protection.add(this.protection * enchantmentLevel);
    }

    /** The modifier's id names the slot it was given for. */
    public void forEachModifier(EquipmentSlot slot, int enchantmentLevel, BiConsumer<Holder<Attribute>, AttributeModifier> consumer) {
        if (attribute != null) {
            consumer.accept(attribute, new AttributeModifier(name + "/" + slot.name().toLowerCase(Locale.ROOT), amount * enchantmentLevel));
        }
    }

    /** Frost Walker: water within 2 + level blocks under the entity's feet becomes frosted ice. */
    public void runLocationChangedEffects(ServerLevel level, int enchantmentLevel, LivingEntity entity) {
        if (freezesWater) {
            BlockPos feet = entity.blockPosition();
            int radius = 2 + enchantmentLevel;
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    BlockPos pos = new BlockPos(feet.x() + dx, feet.y() - 1, feet.z() + dz);
                    if (dx * dx + dz * dz <= radius * radius && level.getBlockState(pos).getBlock() == Blocks.WATER) {
                        level.setBlockAndUpdate(pos, Blocks.FROSTED_ICE.defaultBlockState());
                    }
                }
            }
        }
    }
}
