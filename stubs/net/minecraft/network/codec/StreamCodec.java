// Stand-in for Minecraft's StreamCodec (writes a value to a buffer and reads it back).
package net.minecraft.network.codec;

import java.util.Objects;

public interface StreamCodec<B, V> {
    V decode(B buffer);

    void encode(B buffer, V value);

    /** Writes nothing and always reads {@code value}; encoding any other value fails. */
    static <B, V> StreamCodec<B, V> unit(V value) {
        return new StreamCodec<>() {
            @Override
            public V decode(B buffer) {
                return value;
            }

            @Override
            public void encode(B buffer, V encoded) {
                if (!Objects.equals(encoded, value)) {
                    throw new IllegalStateException("Can't encode '" + encoded + "', expected '" + value + "'");
                }
            }
        };
    }
}
