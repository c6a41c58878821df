/*
 * A basic item that keeps a bar color passed to its constructor, while its durability bar is
 * always hidden.
 */
package com.talvivel.smeltcraft.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class DustItem extends Item {

    private final int barColor;

    public DustItem(Properties properties, int barColor) {
        super(properties);
        this.barColor = barColor;
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        return false;
    }

}
