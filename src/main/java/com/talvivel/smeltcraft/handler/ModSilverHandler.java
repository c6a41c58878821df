/*
 * Adjusts damage between players and undead mobs for silver gear in one pre-damage listener. When
 * a player hits an undead target while holding a silver tool in the main hand, 2 is added to the
 * damage. When the target is a player and the causing entity is an undead living attacker, each
 * worn silver armor piece cuts that damage by 5%. Both branches read and write the event's new
 * damage rather than the original, so they stack with changes other listeners make to that value.
 */
package com.talvivel.smeltcraft.handler;

import com.talvivel.smeltcraft.items.ModItems;

import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class ModSilverHandler {

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Pre event) {
        LivingEntity target = event.getEntity();
        net.minecraft.world.damagesource.DamageSource source = event.getSource();
        Entity directEntity = source.getDirectEntity();

        // 1. 玩家使用银工具攻击不死生物：额外 2 点伤害
        if (directEntity instanceof Player player) {
            // The bonus keys on the direct entity, so only hits where the player itself is the
            // direct source count; a projectile the player fires is the direct entity instead and
            // gets no bonus.
            if (target.getType().is(EntityTypeTags.UNDEAD)) {
                ItemStack mainHand = player.getMainHandItem();
                if (mainHand.is(ModItems.SILVER_SWORD.get()) ||
                    mainHand.is(ModItems.SILVER_AXE.get()) ||
                    mainHand.is(ModItems.SILVER_PICKAXE.get()) ||
                    mainHand.is(ModItems.SILVER_SHOVEL.get()) ||
                    mainHand.is(ModItems.SILVER_HOE.get())) {
                    // 追加 2 点伤害
                    event.setNewDamage(event.getNewDamage() + 2.0F);
                }
            }
        }

        // 2. 不死生物攻击玩家：每个穿戴的银装备使该次伤害减少 5%（最多 20%）
        if (target instanceof Player player && source.getEntity() instanceof LivingEntity attacker) {
            // This branch uses the causing entity, so an arrow shot by an undead mob still counts
            // as an undead attack.
            if (attacker.getType().is(EntityTypeTags.UNDEAD)) {
                float reduction = 0.0F;
                EquipmentSlot[] armorSlots = {
                    EquipmentSlot.HEAD,
                    EquipmentSlot.CHEST,
                    EquipmentSlot.LEGS,
                    EquipmentSlot.FEET
                };

                for (EquipmentSlot slot : armorSlots) {
                    ItemStack armor = player.getItemBySlot(slot);
                    if (armor.is(ModItems.SILVER_HELMET.get()) ||
                        armor.is(ModItems.SILVER_CHESTPLATE.get()) ||
                        armor.is(ModItems.SILVER_LEGGINGS.get()) ||
                        armor.is(ModItems.SILVER_BOOTS.get())) {
                        // Each of the four slots is checked once, so the reduction tops out at
                        // 0.20 with a full silver set.
                        reduction += 0.05F;
                    }
                }

                if (reduction > 0.0F) {
                    // Two silver pieces give 0.10, so 10 incoming damage becomes 9.
                    event.setNewDamage(event.getNewDamage() * (1.0F - reduction));
                }
            }
        }
    }
}
