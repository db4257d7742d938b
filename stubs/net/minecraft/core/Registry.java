// Stand-in for Minecraft's Registry: the entries of one registry by key.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    /** Registries are data-driven: a data pack may leave an entry out, which removing it here stands for. */
    public final Map<ResourceKey<T>, Holder.Reference<T>> entries = new HashMap<>();

    public void register(ResourceKey<T> key, T value, Set<TagKey<T>> tags) {
        entries.put(key, new Holder.Reference<>(key, value, tags));
    }

    public Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
        return Optional.ofNullable(entries.get(key));
    }

    public Holder<T> wrapAsHolder(T value) {
        return entries.values().stream().filter(holder -> holder.value() == value).findFirst().orElseThrow();
    }
}
