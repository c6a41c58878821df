// Stand-in for Minecraft's IntrinsicHolderTagsProvider (tag provider whose entries are the registered objects themselves).
package net.minecraft.data.tags;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class IntrinsicHolderTagsProvider<T> extends TagsProvider<T> {
    private final Function<T, ResourceLocation> idOf;

    /** idOf: the registered id of a value (null when it is not registered). */
    protected IntrinsicHolderTagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey,
                                          CompletableFuture<HolderLookup.Provider> lookupProvider,
                                          Function<T, ResourceLocation> idOf, String modId,
                                          ExistingFileHelper existingFileHelper) {
        super(output, registryKey, lookupProvider, modId, existingFileHelper);
        this.idOf = idOf;
    }

    protected IntrinsicTagAppender<T> tag(TagKey<T> tag) {
        return (IntrinsicTagAppender<T>) builders.computeIfAbsent(tag.location(), id -> new IntrinsicTagAppender<>(idOf));
    }

    public static class IntrinsicTagAppender<T> extends TagsProvider.TagAppender<T> {
        private final Function<T, ResourceLocation> idOf;

        IntrinsicTagAppender(Function<T, ResourceLocation> idOf) {
            this.idOf = idOf;
        }

        public IntrinsicTagAppender<T> add(T value) {
            ResourceLocation id = idOf.apply(value);
            if (id == null) {
                throw new IllegalStateException("Tag entry is not registered: " + value);
            }
            addId(id);
            return this;
        }

        @SafeVarargs
        public final IntrinsicTagAppender<T> add(T... values) {
            for (T value : values) {
                add(value);
            }
            return this;
        }
    }
}
