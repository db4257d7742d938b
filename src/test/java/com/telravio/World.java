/*
 * Builds test scenes: enchantment takes a key from a level's enchantment registry, enchanted puts
 * it on a new stack, saddled fits such a saddle using the mount's own level, and standingOn lays a
 * floor.
 */
package com.telravio;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/** Test helpers: enchanted items and a floor of blocks. */
final class World {
    static Holder<Enchantment> enchantment(Level level, ResourceKey<Enchantment> key) {
        // orElseThrow throws NoSuchElementException when the level's registry lacks the key.
        return level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(key).orElseThrow();
    }

    static ItemStack enchanted(Level level, Item item, ResourceKey<Enchantment> key, int enchantmentLevel) {
        ItemStack stack = new ItemStack(item);
        stack.enchant(enchantment(level, key), enchantmentLevel);
        return stack;
    }

    static <T extends LivingEntity> T saddled(T mount, ResourceKey<Enchantment> key, int enchantmentLevel) {
        // The enchantment comes from the registry of the mount's own level.
        mount.setItemSlot(EquipmentSlot.SADDLE, enchanted(mount.level(), Items.SADDLE, key, enchantmentLevel));
        return mount;
    }

    /** Fills y = 0 around the origin with the block and puts the entity on it. */
    static <T extends LivingEntity> T standingOn(T entity, Block block) {
        // x and z each run from -4 to 4, a 9 × 9 square, so the entity placed at (0.5, 1.0, 0.5)
        // stands on block (0, 0, 0) in its middle.
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                entity.level().setBlockAndUpdate(new BlockPos(x, 0, z), block.defaultBlockState());
            }
        }
        entity.setPos(0.5, 1.0, 0.5);
        return entity;
    }
}
