/*
 * Watches the night vision key on every client tick and asks the server to toggle night vision
 * when the player wears either supported helmet. The server handler makes the actual change.
 * register() must be called for the tick listener to run.
 */
package com.talvivel.smeltcraft.handler;

import com.talvivel.smeltcraft.items.CarbonFiberHelmetItem;
import com.talvivel.smeltcraft.items.PowerArmorItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;

public class ModNightVisionHandler {

    private static boolean wasPressed = false;

    /**
     * 注册游戏总线事件（如 ClientTickEvent）
     */
    public static void register() {
        NeoForge.EVENT_BUS.register(ModNightVisionHandler.class);
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        if (ModKeyBindings.TOGGLE_NIGHT_VISION == null) return;

        boolean pressed = ModKeyBindings.TOGGLE_NIGHT_VISION.consumeClick();
        // Same edge filter as the crossbow key: a click is sent only if the previous tick reported
        // no click.
        if (pressed && !wasPressed) {
            LocalPlayer player = Minecraft.getInstance().player;
            // Requires both a player and a server connection, since sendToServer needs an open
            // connection to deliver the packet.
            if (player != null && Minecraft.getInstance().getConnection() != null) {
                ItemStack helmet = player.getItemBySlot(EquipmentSlot.HEAD);
                if (helmet.getItem() instanceof CarbonFiberHelmetItem
                        || helmet.getItem() instanceof PowerArmorItem) {
                    PacketDistributor.sendToServer(new ToggleNightVisionPacket());
                }
            }
        }
        wasPressed = pressed;
    }
}
