// Stand-in helper (not in Minecraft): the game's tag data, i.e. which values each tag holds once tags are loaded.
package net.minecraft.tags;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TagRegistry {
    private static final Map<TagKey<?>, List<?>> BOUND = new ConcurrentHashMap<>();

    private TagRegistry() {
    }

    /** Sets the values of the tag (replacing an earlier binding), as loading the game's tag data does. */
    public static <T> void bind(TagKey<T> tag, Collection<T> values) {
        BOUND.put(tag, List.copyOf(values));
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
