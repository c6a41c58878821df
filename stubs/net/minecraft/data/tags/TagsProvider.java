// Stand-in for Minecraft's TagsProvider (a data provider that collects tag files for one registry).
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class TagsProvider<T> implements DataProvider {
    protected final PackOutput output;
    protected final ResourceKey<? extends Registry<T>> registryKey;
    protected final CompletableFuture<HolderLookup.Provider> lookupProvider;
    protected final String modId;
    protected final ExistingFileHelper existingFileHelper;
    /** Tag id -> its appender, in the order the tags were first asked for. */
    public final Map<ResourceLocation, TagAppender<T>> builders = new LinkedHashMap<>();
    private final CompletableFuture<TagLookup<T>> contents = new CompletableFuture<>();

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey,
                           CompletableFuture<HolderLookup.Provider> lookupProvider, String modId,
                           ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
        this.modId = modId;
        this.existingFileHelper = existingFileHelper;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    /** Runs addTags; answers file path under the pack ("data/ns/tags/block/path.json") -> {"values": [...]}. */
    public Map<String, JsonObject> run() {
        addTags(lookupProvider.join());
        Map<String, JsonObject> files = new LinkedHashMap<>();
        // Only the registry's path is used. The game puts a registry outside the minecraft
        // namespace under tags/<namespace>/<path>.
        String dir = "/tags/" + registryKey.location().getPath() + "/";
        builders.forEach((id, appender) -> {
            JsonObject json = new JsonObject();
            json.add("values", appender.values.deepCopy());
            files.put("data/" + id.getNamespace() + dir + id.getPath() + ".json", json);
        });
        contents.complete(tag -> builders.containsKey(tag.location()));
        return files;
    }

    /** Completes once run() has built this provider's tags. */
    public CompletableFuture<TagLookup<T>> contentsGetter() {
        return contents;
    }

    /** Tells which tags a provider has built. */
    public interface TagLookup<T> {
        boolean contains(TagKey<T> tag);
    }

    /** Collects the entries of one tag file. */
    public static class TagAppender<T> {
        /** "ns:path" strings, and {"id": ..., "required": false} for optional entries. */
        public final JsonArray values = new JsonArray();

        protected void addId(ResourceLocation id) {
            values.add(id.toString());
        }

        public TagAppender<T> addOptional(ResourceLocation id) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", id.toString());
            entry.addProperty("required", false);
            values.add(entry);
            return this;
        }
    }
}
