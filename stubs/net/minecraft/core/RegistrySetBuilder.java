// Stand-in for Minecraft's RegistrySetBuilder (the data-driven registries a data run bootstraps, in order).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.RecordingBootstrapContext;
import net.minecraft.resources.ResourceKey;

public class RegistrySetBuilder {
    private final List<Consumer<Map<ResourceKey<?>, Holder.Reference<?>>>> bootstraps = new ArrayList<>();

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        bootstraps.add(registered -> bootstrap.run(new RecordingBootstrapContext<>(registered)));
        return this;
    }

    /** Runs the bootstraps in the order added, each seeing what the earlier ones registered; answers every entry by key. */
    public Map<ResourceKey<?>, Holder.Reference<?>> build() {
        Map<ResourceKey<?>, Holder.Reference<?>> registered = new LinkedHashMap<>();
        bootstraps.forEach(bootstrap -> bootstrap.accept(registered));
        return registered;
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstrapContext<T> context);
    }
}
