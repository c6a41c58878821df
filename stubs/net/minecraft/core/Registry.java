// Stand-in for Minecraft's Registry (values by id; the game's registries are MappedRegistry instances).
package net.minecraft.core;

import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();

    /** Null when absent. */
    T get(ResourceLocation id);

    /** Null when absent. */
    ResourceLocation getKey(T value);

    boolean containsKey(ResourceLocation id);

    Set<ResourceLocation> keySet();

    /** The game's own registration; throws on a duplicate id or value. */
    Holder.Reference<T> register(ResourceLocation id, T value);
}
