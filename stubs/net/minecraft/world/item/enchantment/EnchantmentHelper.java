// Stand-in for Minecraft's EnchantmentHelper: how worn enchantments act.
package net.minecraft.world.item.enchantment;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.ObjIntConsumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import org.apache.commons.lang3.mutable.MutableFloat;

public class EnchantmentHelper {
    public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
        return stack.get(DataComponents.ENCHANTMENTS).getLevel(enchantment);
    }

    /** Runs the location effects of every equipped item for its own slot. */
    public static void runLocationChangedEffects(ServerLevel level, LivingEntity entity) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            runLocationChangedEffects(level, entity.getItemBySlot(slot), entity, slot);
        }
    }

    public static void runLocationChangedEffects(ServerLevel level, ItemStack stack, LivingEntity entity, EquipmentSlot slot) {
        runIterationOnItem(stack, slot, (enchantment, enchantmentLevel) ->
                enchantment.runLocationChangedEffects(level, enchantmentLevel, entity));
    }

    public static void forEachModifier(ItemStack stack, EquipmentSlot slot, BiConsumer<Holder<Attribute>, AttributeModifier> consumer) {
        runIterationOnItem(stack, slot, (enchantment, enchantmentLevel) -> enchantment.forEachModifier(slot, enchantmentLevel, consumer));
    }

    /** Sums the protection of the enchantments that match the slot each item is worn in. */
    public static float getDamageProtection(ServerLevel level, LivingEntity entity, DamageSource source) {
        MutableFloat protection = new MutableFloat();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = entity.getItemBySlot(slot);
            runIterationOnItem(stack, slot, (enchantment, enchantmentLevel) ->
                    enchantment.modifyDamageProtection(level, enchantmentLevel, stack, entity, source, protection));
        }
        return protection.floatValue();
    }

    /** One offer per enchantment of the source, its level taken from the table's power value. */
    public static List<EnchantmentInstance> getAvailableEnchantmentResults(int value, ItemStack stack, Stream<Holder<Enchantment>> source) {
        // Unlike the game, which filters by the item and picks a level whose cost range holds the
        // value, this offers every enchantment at value / 10, at least 1, so power 25 gives level
        // 2.
        return source.map(enchantment -> new EnchantmentInstance(enchantment, Math.max(1, value / 10)))
                .collect(Collectors.toCollection(ArrayList::new));
    }

    private static void runIterationOnItem(ItemStack stack, EquipmentSlot slot, ObjIntConsumer<Enchantment> visitor) {
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : stack.get(DataComponents.ENCHANTMENTS).entrySet()) {
            if (entry.getKey().value().matchingSlot(slot)) {
                visitor.accept(entry.getKey().value(), entry.getIntValue());
            }
        }
    }
}
