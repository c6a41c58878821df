// Stand-in for Minecraft's Containers (drops a container's items into the level as item entities).
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
    private Containers() {}

    public static void dropContents(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            drop(level, pos, container.getItem(i));
        }
    }

    public static void dropContents(Level level, BlockPos pos, NonNullList<ItemStack> stacks) {
        for (ItemStack stack : stacks) {
            drop(level, pos, stack);
        }
    }

    /** Spawns the whole stack as one item entity at the block's centre; the source stack ends empty. */
    private static void drop(Level level, BlockPos pos, ItemStack stack) {
        if (stack.isEmpty()) return;
        // The game splits the stack into randomly scattered item entities.
        level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack.copy()));
        stack.setCount(0);
    }
}
