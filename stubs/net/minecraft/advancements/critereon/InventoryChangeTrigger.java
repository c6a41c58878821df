// Stand-in for Minecraft's InventoryChangeTrigger (the "has item in inventory" advancement trigger).
package net.minecraft.advancements.critereon;

import java.util.List;
import net.minecraft.advancements.Criterion;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class InventoryChangeTrigger {
    /** Met once the inventory holds any of the items. */
    public record TriggerInstance(List<Item> items) {
        public static Criterion<TriggerInstance> hasItems(ItemLike... items) {
            List<Item> list = java.util.Arrays.stream(items).map(ItemLike::asItem).toList();
            return new Criterion<>("minecraft:inventory_changed", new TriggerInstance(list));
        }
    }
}
