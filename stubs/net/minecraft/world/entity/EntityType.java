// Stand-in for Minecraft's EntityType: the types the mod's jobs use.
package net.minecraft.world.entity;

import java.util.List;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.animal.camel.Camel;
import net.minecraft.world.entity.animal.equine.Horse;
import net.minecraft.world.entity.animal.equine.SkeletonHorse;
import net.minecraft.world.entity.animal.nautilus.Nautilus;
import net.minecraft.world.entity.animal.nautilus.ZombieNautilus;
import net.minecraft.world.entity.player.Player;

public record EntityType<T extends Entity>(String id, float width, float height) {
    public static final EntityType<Player> PLAYER = new EntityType<>("player", 0.6F, 1.8F);
    public static final EntityType<Horse> HORSE = new EntityType<>("horse", 1.4F, 1.6F);
    public static final EntityType<SkeletonHorse> SKELETON_HORSE = new EntityType<>("skeleton_horse", 1.4F, 1.6F);
    public static final EntityType<Camel> CAMEL = new EntityType<>("camel", 1.7F, 2.375F);
    public static final EntityType<Camel> CAMEL_HUSK = new EntityType<>("camel_husk", 1.7F, 2.375F);
    public static final EntityType<Nautilus> NAUTILUS = new EntityType<>("nautilus", 0.875F, 0.95F);
    public static final EntityType<ZombieNautilus> ZOMBIE_NAUTILUS = new EntityType<>("zombie_nautilus", 0.875F, 0.95F);

    /** The entity type registry, with the undead tag on the skeleton horse, camel husk and zombie nautilus. */
    public static Registry<EntityType<?>> bootstrap() {
        Set<EntityType<?>> undead = Set.of(SKELETON_HORSE, CAMEL_HUSK, ZOMBIE_NAUTILUS);
        Registry<EntityType<?>> registry = new Registry<>();
        // The player type is left out of this registry, unlike the game's, which registers every
        // entity type.
        for (EntityType<?> type : List.of(HORSE, SKELETON_HORSE, CAMEL, CAMEL_HUSK, NAUTILUS, ZOMBIE_NAUTILUS)) {
            Set<TagKey<EntityType<?>>> tags = undead.contains(type) ? Set.of(EntityTypeTags.UNDEAD) : Set.of();
            registry.register(new ResourceKey<>(type.id()), type, tags);
        }
        return registry;
    }
}
