// Stand-in for Minecraft's HolderLookup (only its nested Provider is used: the registries handed to save/load).
package net.minecraft.core;

public interface HolderLookup<T> extends HolderGetter<T> {
    interface Provider {
    }
}
