// Stand-in for the game's BootstrapContext implementation: records key -> value, shared across registries.
package net.minecraft.data.worldgen;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public class RecordingBootstrapContext<T> implements BootstrapContext<T> {
    /** Every registered entry of every registry, in registration order. */
    public final Map<ResourceKey<?>, Holder.Reference<?>> registered;

    public RecordingBootstrapContext() {
        this(new LinkedHashMap<>());
    }

    /** Shares registered with the contexts of the other registries, so lookups see their entries. */
    public RecordingBootstrapContext(Map<ResourceKey<?>, Holder.Reference<?>> registered) {
        this.registered = registered;
    }

    @Override
    public Holder.Reference<T> register(ResourceKey<T> key, T value) {
        Holder.Reference<T> holder = new Holder.Reference<>(key, value);
        if (registered.putIfAbsent(key, holder) != null) {
            throw new IllegalStateException("Duplicate registration for " + key);
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<S>> registryKey) {
        return key -> {
            Holder.Reference<?> holder = registered.get(key);
            if (holder == null || !key.registry().equals(registryKey.location())) {
                throw new IllegalStateException("Missing element " + key);
            }
            return (Holder.Reference<S>) holder;
        };
    }
}
