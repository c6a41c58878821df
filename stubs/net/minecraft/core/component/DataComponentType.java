// Stand-in for Minecraft's DataComponentType (a typed key of an item stack's component map).
package net.minecraft.core.component;

public interface DataComponentType<T> {
}
