// Stand-in for Minecraft's RegistryAccess: a world's own registries.
package net.minecraft.core;

import java.util.Map;
import java.util.Objects;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.enchantment.Enchantments;

/**
 * Holds only the enchantment and entity type registries; looking up any other key throws
 * NullPointerException here.
 */
public class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries =
            Map.of(Registries.ENCHANTMENT, Enchantments.bootstrap(), Registries.ENTITY_TYPE, EntityType.bootstrap());

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        return (Registry<T>) Objects.requireNonNull(registries.get(key), key::location);
    }
}
