// Stand-in for Minecraft's Attributes.
package net.minecraft.world.entity.ai.attributes;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = register("max_health", 20.0);
    public static final Holder<Attribute> MOVEMENT_SPEED = register("movement_speed", 0.7);
    public static final Holder<Attribute> WATER_MOVEMENT_EFFICIENCY = register("water_movement_efficiency", 0.0);
    public static final Holder<Attribute> EXPLOSION_KNOCKBACK_RESISTANCE = register("explosion_knockback_resistance", 0.0);

    /**
     * Unlike Minecraft, these attributes are unregistered and have no range to clamp values to.
     */
    private static Holder<Attribute> register(String name, double defaultValue) {
        return new Holder.Reference<>(new ResourceKey<>(name), new Attribute(defaultValue), Set.of());
    }
}
