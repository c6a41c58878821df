// Stand-in for NeoForge's DeferredHolder (a holder bound when its DeferredRegister's entries are registered).
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;
    private Holder<R> bound;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registry, ResourceLocation id) {
        return new DeferredHolder<>(ResourceKey.create(registry, id));
    }

    void bind(Holder<R> holder) {
        if (bound != null) {
            throw new IllegalStateException("Holder " + key.location() + " is already bound");
        }
        bound = holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T value() {
        // Reading an unbound holder throws IllegalStateException in this stub, unlike NeoForge,
        // whose holder first tries to bind itself from the registry and then throws
        // NullPointerException.
        if (bound == null) {
            throw new IllegalStateException("Registry object " + key.location() + " is not registered yet");
        }
        return (T) bound.value();
    }

    @Override
    public T get() {
        return value();
    }

    public ResourceLocation getId() {
        return key.location();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeferredHolder<?, ?> other && key.equals(other.key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + key.location() + "}";
    }
}
