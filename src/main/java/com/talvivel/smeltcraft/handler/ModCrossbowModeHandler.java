/*
 * Lets a player switch an electric crossbow between single and burst mode with a key. A
 * client-side mod-bus listener creates the key mapping. A game-bus client tick listener watches it
 * and sends an empty packet when the player holds the crossbow. The server handler then flips the
 * mode on the main-hand stack and reports the new mode in the action bar. register() and
 * registerPayload() must be called from mod setup; otherwise the tick listener or the packet
 * handler is never connected.
 */
package com.talvivel.smeltcraft.handler;

import com.talvivel.smeltcraft.items.ElectricCrossbowItem;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class ModCrossbowModeHandler {

    @EventBusSubscriber(modid = "smeltcraft", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
    public static class KeyBinding {
        @SubscribeEvent
        public static void registerKeys(RegisterKeyMappingsEvent event) {
            // Sets the static field that onClientTick reads; it stays null until this event fires,
            // which is why the tick handler checks for null first.
            TOGGLE_CROSSBOW_MODE = new KeyMapping(
                    "key.smeltcraft.toggle_crossbow_mode",
                    342, // GLFW_KEY_LEFT_ALT
                    "key.categories.smeltcraft"
            );
            event.register(TOGGLE_CROSSBOW_MODE);
        }
    }

    public static KeyMapping TOGGLE_CROSSBOW_MODE;

    // 防止按住键连续触发：记录上一次按键状态
    private static boolean wasPressed = false;

    /**
     * 注册游戏总线事件（如 ClientTickEvent）
     */
    public static void register() {
        NeoForge.EVENT_BUS.register(ModCrossbowModeHandler.class);
    }

    /**
     * 在 RegisterPayloadHandlersEvent 中调用，注册网络包
     */
    public static void registerPayload(RegisterPayloadHandlersEvent event) {
        event.registrar("smeltcraft")
                .playToServer(
                        ToggleCrossbowModePacket.TYPE,
                        ToggleCrossbowModePacket.STREAM_CODEC,
                        ModCrossbowModeHandler::handleToggleCrossbowMode
                );
    }

    /**
     * Runs on the network thread, so the work is queued onto the main server thread before the
     * item stack is touched.
     */
    private static void handleToggleCrossbowMode(ToggleCrossbowModePacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();
            if (!(player instanceof ServerPlayer serverPlayer)) return;

            ItemStack mainHand = serverPlayer.getMainHandItem();
            // The server repeats the held-item check because the player may have switched items
            // between sending and handling, and toggleMode must only ever see a crossbow stack.
            if (!(mainHand.getItem() instanceof ElectricCrossbowItem)) return;

            // 切换模式
            ElectricCrossbowItem.toggleMode(mainHand);

            boolean burst = ElectricCrossbowItem.isBurstMode(mainHand);
            if (burst) {
                // The true flag shows the text in the action bar instead of chat; yellow marks
                // burst mode and aqua marks single mode.
                serverPlayer.displayClientMessage(
                        Component.translatable("smeltcraft.electric_crossbow.mode_toggle.burst")
                                .withStyle(ChatFormatting.YELLOW),
                        true
                );
            } else {
                serverPlayer.displayClientMessage(
                        Component.translatable("smeltcraft.electric_crossbow.mode_toggle.single")
                                .withStyle(ChatFormatting.AQUA),
                        true
                );
            }
        });
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        if (TOGGLE_CROSSBOW_MODE == null) return;

        boolean pressed = TOGGLE_CROSSBOW_MODE.consumeClick();
        // consumeClick reports at most one queued click per call. Together with wasPressed, a
        // click is acted on only when the previous tick reported none, so clicks landing on two
        // ticks in a row send a single packet.
        if (pressed && !wasPressed) {
            // 只有在持有电击弩时才发送包
            LocalPlayer player = Minecraft.getInstance().player;
            if (player != null) {
                ItemStack mainHand = player.getMainHandItem();
                if (mainHand.getItem() instanceof ElectricCrossbowItem) {
                    PacketDistributor.sendToServer(
                            new ToggleCrossbowModePacket());
                }
            }
        }
        // Updated every tick, including ticks where nothing was sent, so the next tick compares
        // against this tick's result.
        wasPressed = pressed;
    }
}
