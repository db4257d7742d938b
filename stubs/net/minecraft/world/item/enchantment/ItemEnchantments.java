// Stand-in for Minecraft's ItemEnchantments: an item's enchantments and levels.
package net.minecraft.world.item.enchantment;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.Set;

import net.minecraft.core.Holder;

public class ItemEnchantments {
    private final Object2IntOpenHashMap<Holder<Enchantment>> enchantments = new Object2IntOpenHashMap<>();

    public int getLevel(Holder<Enchantment> enchantment) {
        return enchantments.getInt(enchantment);
    }

    /**
     * Mutates in place and keeps levels below one; Minecraft's ItemEnchantments is immutable.
     */
    public void set(Holder<Enchantment> enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public boolean isEmpty() {
        return enchantments.isEmpty();
    }

    public Set<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() {
        return enchantments.object2IntEntrySet();
    }
}
