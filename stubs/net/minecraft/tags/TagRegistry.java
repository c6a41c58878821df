// Stand-in helper (not in Minecraft): the game's tag data, i.e. which values each tag holds once tags are loaded.
package net.minecraft.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public final class TagRegistry {
    private static final Map<TagKey<?>, List<?>> BOUND = new ConcurrentHashMap<>();

    private TagRegistry() {
    }

    /** Sets the values of the tag (replacing an earlier binding), as loading the game's tag data does. */
    public static <T> void bind(TagKey<T> tag, Collection<T> values) {
        BOUND.put(tag, List.copyOf(values));
    }

    /**
     * Binds the tags of one registry read from the tag files (tag id -> its "values"): "ns:path" entries, "#ns:tag"
     * references (a tag without a file keeps its bound values) and {"id", "required": false} entries, skipped when absent.
     */
    public static <T> void load(Registry<T> registry, Map<ResourceLocation, JsonArray> files) {
        Map<ResourceLocation, List<T>> loaded = new HashMap<>();
        files.keySet().forEach(id -> load(registry, files, id, loaded));
    }

    private static <T> List<T> load(Registry<T> registry, Map<ResourceLocation, JsonArray> files, ResourceLocation id,
                                    Map<ResourceLocation, List<T>> loaded) {
        TagKey<T> key = TagKey.create(registry.key(), id);
        if (loaded.containsKey(id)) {
            return loaded.get(id);
        }
        if (!files.containsKey(id)) {
            return values(key);
        }
        Set<T> values = new LinkedHashSet<>();
        for (JsonElement entry : files.get(id)) {
            JsonObject object = entry.isJsonObject() ? entry.getAsJsonObject() : null;
            String ref = object != null ? object.get("id").getAsString() : entry.getAsString();
            T value = ref.startsWith("#") ? null : registry.get(ResourceLocation.parse(ref));
            if (ref.startsWith("#")) {
                values.addAll(load(registry, files, ResourceLocation.parse(ref.substring(1)), loaded));
            } else if (value != null) {
                values.add(value);
            } else if (object == null || !object.has("required") || object.get("required").getAsBoolean()) {
                throw new IllegalStateException("Tag " + id + " names " + ref + ", which is not registered");
            }
        }
        List<T> list = List.copyOf(values);
        loaded.put(id, list);
        bind(key, list);
        return list;
    }

    public static <T> boolean contains(TagKey<T> tag, T value) {
        List<?> values = BOUND.get(tag);
        return values != null && values.contains(value);
    }

    /** The values of the tag; empty when it is not bound. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> values(TagKey<T> tag) {
        return (List<T>) BOUND.getOrDefault(tag, List.of());
    }
}
