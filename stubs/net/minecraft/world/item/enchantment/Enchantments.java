// Stand-in for Minecraft's Enchantments: the keys the mod reads and their data.
package net.minecraft.world.item.enchantment;

import java.util.List;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;

public final class Enchantments {
    public static final ResourceKey<Enchantment> SOUL_SPEED = new ResourceKey<>("soul_speed");
    public static final ResourceKey<Enchantment> FROST_WALKER = new ResourceKey<>("frost_walker");
    public static final ResourceKey<Enchantment> DEPTH_STRIDER = new ResourceKey<>("depth_strider");
    public static final ResourceKey<Enchantment> SWIFT_SNEAK = new ResourceKey<>("swift_sneak");
    public static final ResourceKey<Enchantment> UNBREAKING = new ResourceKey<>("unbreaking");
    public static final ResourceKey<Enchantment> PROTECTION = new ResourceKey<>("protection");
    public static final ResourceKey<Enchantment> BLAST_PROTECTION = new ResourceKey<>("blast_protection");

    /** The enchantment registry as the game's data defines it. */
    public static Registry<Enchantment> bootstrap() {
        List<EquipmentSlot> feet = List.of(EquipmentSlot.FEET);
        List<EquipmentSlot> armor = List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET);
        Registry<Enchantment> registry = new Registry<>();
        // Soul Speed, and Swift Sneak below, have no effect here; in the game they raise movement
        // speed on soul blocks and sneaking speed.
        register(registry, SOUL_SPEED, feet, 0.0F, null, 0.0, false);
        register(registry, FROST_WALKER, feet, 0.0F, null, 0.0, true);
        register(registry, DEPTH_STRIDER, feet, 0.0F, Attributes.WATER_MOVEMENT_EFFICIENCY, 0.33, false);
        register(registry, SWIFT_SNEAK, List.of(EquipmentSlot.LEGS), 0.0F, null, 0.0, false);
        register(registry, UNBREAKING, List.of(EquipmentSlot.values()), 0.0F, null, 0.0, false);
        register(registry, PROTECTION, armor, 1.0F, null, 0.0, false);
        // Blast Protection adds no damage protection here; in the game it also reduces explosion
        // damage per level.
        register(registry, BLAST_PROTECTION, armor, 0.0F, Attributes.EXPLOSION_KNOCKBACK_RESISTANCE, 0.15, false);
        return registry;
    }

    private static void register(Registry<Enchantment> registry, ResourceKey<Enchantment> key, List<EquipmentSlot> slots,
                                 float protection, Holder<Attribute> attribute, double amount, boolean freezesWater) {
        registry.register(key, new Enchantment(key.location(), slots, protection, attribute, amount, freezesWater), Set.of());
    }
}
