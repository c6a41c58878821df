// Stand-in for Minecraft's ListTag (an ordered list of tags of one kind).
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    @Override
    public int getId() {
        return TAG_LIST;
    }

    /** The id of the elements' kind (0 when empty). */
    public int getElementId() {
        return list.isEmpty() ? 0 : list.get(0).getId();
    }

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    public CompoundTag getCompound(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override
    public Tag set(int index, Tag tag) {
        return list.set(index, checked(tag));
    }

    @Override
    public void add(int index, Tag tag) {
        list.add(index, checked(tag));
    }

    @Override
    public Tag remove(int index) {
        return list.remove(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    private Tag checked(Tag tag) {
        Objects.requireNonNull(tag);
        if (!list.isEmpty() && tag.getId() != getElementId()) {
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + getElementId());
        }
        return tag;
    }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        for (Tag tag : list) {
            copy.list.add(tag.copy());
        }
        return copy;
    }
}
