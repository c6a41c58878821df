/*
 * Ties power armor defence and energy to game events. One listener clears every attribute modifier
 * from a PowerArmorItem stack whose stored energy is zero or less, so the armor gives no defence.
 * The other listener drains energy from each power armor piece a player wears whenever that player
 * is about to take damage. The two listeners share state only through each stack's stored energy,
 * so draining it to zero is what lets the attribute listener strip the modifiers.
 */
package com.talvivel.smeltcraft.handler;

import com.talvivel.smeltcraft.items.PowerArmorItem;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class ModPowerArmorHandler {

    @SubscribeEvent
    public static void onItemAttributeModifiers(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();

        if (stack.getItem() instanceof PowerArmorItem) {
            // 检查存储的能量值
            if (PowerArmorItem.getEnergyStatic(stack) <= 0) {
                // 能量为 0，清除所有属性修饰符，失去防御属性
                event.clearModifiers();
            }
            // 否则保持原有的属性修饰符不变
        }
    }

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Pre event) {
        if (event.getEntity() instanceof Player player) {
            // Only the four armor slots are checked, so a power armor item held in a hand is never
            // drained.
            EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

            for (EquipmentSlot slot : slots) {
                ItemStack stack = player.getItemBySlot(slot);

                if (stack.getItem() instanceof PowerArmorItem) {
                    // 每次受到伤害，每件动力装甲消耗 500 能量
                    int currentEnergy = PowerArmorItem.getEnergyStatic(stack);

                    // Pieces already at zero are skipped, so an empty suit never goes negative and
                    // never marks the inventory changed.
                    if (currentEnergy > 0) {
                        // Each worn piece is charged ENERGY_PER_HIT on its own, clamped at zero,
                        // so a full suit of four loses four times that per damage event.
                        PowerArmorItem.setEnergy(stack, Math.max(0, currentEnergy - PowerArmorItem.ENERGY_PER_HIT));
                        player.getInventory().setChanged();
                    }
                }
            }
        }
    }
}
