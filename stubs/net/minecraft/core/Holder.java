// Stand-in for Minecraft's Holder (a reference to a registry value, bound or direct).
package net.minecraft.core;

import java.util.Objects;
import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T value();

    /** Same value as the other holder. */
    default boolean is(Holder<T> other) {
        return other != null && Objects.equals(value(), other.value());
    }

    static <T> Holder<T> direct(T value) {
        return new Direct<>(value);
    }

    record Direct<T>(T value) implements Holder<T> {
    }

    /** A holder registered under a key; the registry creates it on register. */
    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() {
            return key;
        }

        @Override
        public T value() {
            return value;
        }

        @Override
        public String toString() {
            return "Reference{" + key.location() + "=" + value + "}";
        }
    }
}
