/*
 * Lets an anvil repair the nine reinforced netherite tools and armor pieces with netherite ingots
 * or items in the steel ingot tag. It counts the material items needed one at a time, then sets
 * the experience cost and the material cost to that same count. When the stack is undamaged, is
 * some other item, or the right slot holds another material, the handler returns early and leaves
 * the event untouched.
 */
package com.talvivel.smeltcraft.handler;

import com.talvivel.smeltcraft.items.ModItems;
import com.talvivel.smeltcraft.items.ModTags;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AnvilUpdateEvent;

@EventBusSubscriber(modid = "smeltcraft")
public class ModRepairHandler {

    @SubscribeEvent
    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack leftInput = event.getLeft();
        ItemStack rightInput = event.getRight();

        // 检查左槽是否是强化下界合金装备
        if (leftInput.isEmpty() || rightInput.isEmpty()) return;
        boolean isOurItem =
            leftInput.getItem() == com.talvivel.smeltcraft.items.ModItems.REINFORCED_NETHERITE_SWORD.get() ||
            leftInput.getItem() == com.talvivel.smeltcraft.items.ModItems.REINFORCED_NETHERITE_AXE.get() ||
            leftInput.getItem() == com.talvivel.smeltcraft.items.ModItems.REINFORCED_NETHERITE_SHOVEL.get() ||
            leftInput.getItem() == com.talvivel.smeltcraft.items.ModItems.REINFORCED_NETHERITE_PICKAXE.get() ||
            leftInput.getItem() == com.talvivel.smeltcraft.items.ModItems.REINFORCED_NETHERITE_HOE.get() ||
            leftInput.getItem() == com.talvivel.smeltcraft.items.ModItems.REINFORCED_NETHERITE_HELMET.get() ||
            leftInput.getItem() == com.talvivel.smeltcraft.items.ModItems.REINFORCED_NETHERITE_CHESTPLATE.get() ||
            leftInput.getItem() == com.talvivel.smeltcraft.items.ModItems.REINFORCED_NETHERITE_LEGGINGS.get() ||
            leftInput.getItem() == com.talvivel.smeltcraft.items.ModItems.REINFORCED_NETHERITE_BOOTS.get();

        if (!isOurItem) return;

        // 获取最大耐久
        int maxDamage = leftInput.getMaxDamage();
        int currentDamage = leftInput.getDamageValue();
        if (currentDamage <= 0) return; // 满耐久无需维修

        // 判断右槽材料类型和每个的修复量
        int repairPerItem;
        if (rightInput.is(Items.NETHERITE_INGOT)) {
            // A netherite ingot restores a quarter of max durability and a steel ingot an eighth,
            // rounded down; with a max of 2031 that is 507 and 253 per item.
            repairPerItem = maxDamage / 4;
        } else if (rightInput.is(ModTags.STEEL_INGOTS)) {
            repairPerItem = maxDamage / 8;
        } else {
            return;
        }

        int availableCount = rightInput.getCount();
        int totalRepair = 0;
        int usedCount = 0;

        // 逐个消耗材料，只有能修复才消耗
        for (int i = 0; i < availableCount; i++) {
            // Each item repairs at most the damage still left, and the loop stops at the first
            // item with nothing left to fix, so surplus material is not consumed. Example: damage
            // 600, 507 per ingot, stack of 3: the first adds 507, the second adds 93, the third
            // gets 0 and breaks, leaving usedCount at 2.
            int toRepair = Math.min(currentDamage - totalRepair, repairPerItem);
            if (toRepair <= 0) break; // 不需要再修复了
            totalRepair += toRepair;
            usedCount++;
        }

        // Reached when repairPerItem rounds down to zero (max durability under 4 for netherite or
        // under 8 for steel), because the loop then breaks before counting any item.
        if (totalRepair <= 0) return;

        // 设置输出结果（损伤值降低，按修复所需数量消耗材料）
        ItemStack result = leftInput.copy();
        // The loop already caps totalRepair at currentDamage, so the clamp only guards against a
        // negative result.
        result.setDamageValue(Math.max(0, currentDamage - totalRepair));

        event.setOutput(result);
        // The level cost equals the items used, e.g. 2 levels for the two ingots in the example
        // above.
        event.setCost(usedCount);
        event.setMaterialCost(usedCount);
    }
}
