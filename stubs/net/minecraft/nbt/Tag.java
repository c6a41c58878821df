// Stand-in for Minecraft's Tag (an NBT value that can be copied).
package net.minecraft.nbt;

public interface Tag {
    int TAG_COMPOUND = 10;
    int TAG_LIST = 9;

    int getId();

    Tag copy();
}
