/*
 * Registers and handles the client-to-server packet that toggles helmet night vision. The handler
 * reads the server's own helmet stack, flips that helmet type's night vision flag, and then adds
 * or removes the helmet night-vision effect to match. It refuses to switch on when the stored
 * energy is zero or below. Switching off is always allowed.
 */
package com.talvivel.smeltcraft.handler;

import com.talvivel.smeltcraft.effects.ModEffects;
import com.talvivel.smeltcraft.items.CarbonFiberHelmetItem;
import com.talvivel.smeltcraft.items.PowerArmorItem;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class ModNetworkHandler {

    public static void register(RegisterPayloadHandlersEvent event) {
        event.registrar("smeltcraft")
                .playToServer(
                        ToggleNightVisionPacket.TYPE,
                        ToggleNightVisionPacket.STREAM_CODEC,
                        ModNetworkHandler::handleToggleNightVision
                );
    }

    private static void handleToggleNightVision(ToggleNightVisionPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();
            if (player instanceof ServerPlayer serverPlayer) {
                ItemStack helmet = serverPlayer.getItemBySlot(EquipmentSlot.HEAD);
                boolean isCarbon = helmet.getItem() instanceof CarbonFiberHelmetItem;
                boolean isPower = helmet.getItem() instanceof PowerArmorItem;
                // Any other head item, including an empty slot, ends the work with no message.
                if (!isCarbon && !isPower) return;

                // 服务端读取当前能量判断
                boolean newState;
                if (isCarbon) {
                    newState = !CarbonFiberHelmetItem.isNightVisionOn(helmet);
                    // Example: night vision is off and energy is 0, so newState is true and energy
                    // fails the check. The player sees the no-energy message, the flag is not
                    // saved, and no effect is added.
                    if (newState && CarbonFiberHelmetItem.getEnergyStatic(helmet) <= 0) {
                        serverPlayer.displayClientMessage(Component.translatable("smeltcraft.no_energy"), true);
                        return;
                    }
                    CarbonFiberHelmetItem.setNightVisionOn(helmet, newState);
                } else {
                    newState = !PowerArmorItem.isNightVisionOn(helmet);
                    if (newState && PowerArmorItem.getEnergyStatic(helmet) <= 0) {
                        serverPlayer.displayClientMessage(Component.translatable("smeltcraft.no_energy"), true);
                        return;
                    }
                    PowerArmorItem.setNightVisionOn(helmet, newState);
                }

                if (newState) {
                    // The effect lasts as long as the flag stays on: in the shown code it is
                    // removed by a toggle off, by equipping a head item without night vision on,
                    // or by anything else that clears effects.
                    serverPlayer.addEffect(new MobEffectInstance(
                            ModEffects.HELMET_NIGHT_VISION, Integer.MAX_VALUE, 0, false, false, false));
                    serverPlayer.displayClientMessage(
                            Component.translatable("smeltcraft.night_vision.on").withStyle(ChatFormatting.GREEN), true);
                } else {
                    serverPlayer.removeEffect(ModEffects.HELMET_NIGHT_VISION);
                    serverPlayer.displayClientMessage(
                            Component.translatable("smeltcraft.night_vision.off").withStyle(ChatFormatting.RED), true);
                }
            }
        });
    }
}
