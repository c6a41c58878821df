/*
 * Tests the key bindings end to end: a key press on the client player is handled during client
 * ticks, sent as a payload, and applied to a separate server player registered with
 * NetworkRegistry. The two players hold their own copies of each equipped stack, so assertions
 * read the server's stack, its effects and the chat messages it was sent. connect() builds fresh
 * players before each test, but within a test later presses depend on state earlier ones left,
 * such as the message count.
 */
package com.talvivel.smeltcraft.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvivel.smeltcraft.effects.ModEffects;
import com.talvivel.smeltcraft.handler.ModCrossbowModeHandler;
import com.talvivel.smeltcraft.handler.ModKeyBindings;
import com.talvivel.smeltcraft.items.CarbonFiberHelmetItem;
import com.talvivel.smeltcraft.items.ElectricCrossbowItem;
import com.talvivel.smeltcraft.items.ModItems;
import com.talvivel.smeltcraft.items.PowerArmorItem;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.EventHooks;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Keys pressed on the client, payloads handled for the server player. */
class KeysAndNetworkTest {
    private LocalPlayer client;
    private ServerPlayer server;

    @BeforeEach
    void connect() {
        // The client player and its level become Minecraft's current ones, and the server player
        // is set as the one that receives handled payloads.
        client = new LocalPlayer(new ClientLevel());
        Minecraft.getInstance().player = client;
        Minecraft.getInstance().level = (ClientLevel) client.level();
        server = new ServerPlayer(new ServerLevel());
        NetworkRegistry.setServerPlayer(server);
    }

    /** Puts the stack on the server player and the game's synced copy on the client player. */
    private void equip(EquipmentSlot slot, ItemStack stack) {
        server.setItemSlot(slot, stack);
        // The client gets a copy, so changes the server makes when it handles a payload land only
        // on the original stack, which is the one the tests check.
        client.setItemSlot(slot, stack.copy());
    }

    /** One press of the key, then client ticks while it is down and after it is let go. */
    private static void press(KeyMapping key) {
        key.press();
        // Each assertion after a press expects exactly one toggle, so handlers must act once
        // across both posted ticks rather than once per tick.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    private String lastMessage() {
        // Takes the newest message sent to the server player; it throws if none has been sent yet.
        return server.messages.get(server.messages.size() - 1).getString();
    }

    @Test
    void nightVisionKeyTogglesCarbonHelmet() {
        ItemStack helmet = new ItemStack(ModItems.CARBON_FIBER_HELMET.get());
        // With 20000 energy the carbon helmet can switch on; the effect it adds lasts
        // Integer.MAX_VALUE ticks and shows neither particles nor an icon.
        CarbonFiberHelmetItem.setEnergy(helmet, 20000);
        equip(EquipmentSlot.HEAD, helmet);

        press(ModKeyBindings.TOGGLE_NIGHT_VISION);
        assertTrue(CarbonFiberHelmetItem.isNightVisionOn(helmet));
        MobEffectInstance effect = server.getEffect(ModEffects.HELMET_NIGHT_VISION);
        assertEquals(Integer.MAX_VALUE, effect.getDuration());
        assertFalse(effect.isVisible() || effect.showIcon());
        // Messages are compared by their raw key string.
        assertEquals("smeltcraft.night_vision.on", lastMessage());

        // Turning off needs no energy.
        CarbonFiberHelmetItem.setEnergy(helmet, 0);
        press(ModKeyBindings.TOGGLE_NIGHT_VISION);
        assertFalse(CarbonFiberHelmetItem.isNightVisionOn(helmet));
        assertNull(server.getEffect(ModEffects.HELMET_NIGHT_VISION));
        assertEquals("smeltcraft.night_vision.off", lastMessage());
    }

    @Test
    void nightVisionKeyTogglesPowerHelmet() {
        ItemStack helmet = new ItemStack(ModItems.POWER_HELMET.get());
        // 1000 energy is enough for the power helmet to switch on here.
        PowerArmorItem.setEnergy(helmet, 1000);
        equip(EquipmentSlot.HEAD, helmet);

        press(ModKeyBindings.TOGGLE_NIGHT_VISION);
        assertTrue(PowerArmorItem.isNightVisionOn(helmet));
        assertTrue(server.hasEffect(ModEffects.HELMET_NIGHT_VISION));
        assertEquals("smeltcraft.night_vision.on", lastMessage());
        press(ModKeyBindings.TOGGLE_NIGHT_VISION);
        assertFalse(PowerArmorItem.isNightVisionOn(helmet));
        assertFalse(server.hasEffect(ModEffects.HELMET_NIGHT_VISION));
    }

    @Test
    void nightVisionToggleRefusedWithoutEnergyOrHelmet() {
        ItemStack carbon = new ItemStack(ModItems.CARBON_FIBER_HELMET.get());
        equip(EquipmentSlot.HEAD, carbon);
        // A carbon helmet with no energy set cannot switch on, and the server replies with the
        // no_energy message.
        press(ModKeyBindings.TOGGLE_NIGHT_VISION);
        assertFalse(CarbonFiberHelmetItem.isNightVisionOn(carbon));
        assertEquals("smeltcraft.no_energy", lastMessage());

        ItemStack power = new ItemStack(ModItems.POWER_HELMET.get());
        equip(EquipmentSlot.HEAD, power);
        press(ModKeyBindings.TOGGLE_NIGHT_VISION);
        assertFalse(PowerArmorItem.isNightVisionOn(power));
        assertFalse(server.hasEffect(ModEffects.HELMET_NIGHT_VISION));
        // Two messages in all show that each refusal sent exactly one message.
        assertEquals(2, server.messages.size());
        assertEquals("smeltcraft.no_energy", lastMessage());

        // A plain iron helmet: the client sends nothing.
        equip(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
        press(ModKeyBindings.TOGGLE_NIGHT_VISION);
        // The count staying at 2 shows the iron helmet produced no server message.
        assertEquals(2, server.messages.size());
    }

    @Test
    void crossbowModeKeyFlipsBurstMode() {
        ItemStack crossbow = new ItemStack(ModItems.ELECTRIC_CROSSBOW.get());
        equip(EquipmentSlot.MAINHAND, crossbow);

        press(ModCrossbowModeHandler.TOGGLE_CROSSBOW_MODE);
        assertTrue(ElectricCrossbowItem.isBurstMode(crossbow));
        // Burst mode also marks the stack as charged in vanilla's sense, and switching back to
        // single clears it.
        assertTrue(CrossbowItem.isCharged(crossbow));
        assertEquals("smeltcraft.electric_crossbow.mode_toggle.burst", lastMessage());
        press(ModCrossbowModeHandler.TOGGLE_CROSSBOW_MODE);
        assertFalse(ElectricCrossbowItem.isBurstMode(crossbow));
        assertFalse(CrossbowItem.isCharged(crossbow));
        assertEquals("smeltcraft.electric_crossbow.mode_toggle.single", lastMessage());

        // A vanilla crossbow in hand: nothing is sent.
        equip(EquipmentSlot.MAINHAND, new ItemStack(Items.CROSSBOW));
        press(ModCrossbowModeHandler.TOGGLE_CROSSBOW_MODE);
        // The unchanged count shows the vanilla crossbow produced no message.
        assertEquals(2, server.messages.size());
    }

    @Test
    void nightVisionFollowsWornHelmetOnLoginAndSwap() {
        ItemStack helmet = new ItemStack(ModItems.CARBON_FIBER_HELMET.get());
        CarbonFiberHelmetItem.setEnergy(helmet, 500);
        CarbonFiberHelmetItem.setNightVisionOn(helmet, true);
        server.setItemSlot(EquipmentSlot.HEAD, helmet);
        // The login event alone, with no key press, gives the effect when the worn helmet has
        // energy and its flag on.
        EventHooks.firePlayerLoggedIn(server);
        assertEquals(Integer.MAX_VALUE, server.getEffect(ModEffects.HELMET_NIGHT_VISION).getDuration());

        // The player's tick sees the swap, however the head slot was changed.
        ItemStack power = new ItemStack(ModItems.POWER_HELMET.get());
        PowerArmorItem.setEnergy(power, 100000);
        PowerArmorItem.setNightVisionOn(power, true);
        server.setItemSlot(EquipmentSlot.HEAD, power);
        server.tick();
        // One tick later the duration reads Integer.MAX_VALUE - 1, since effects count down on
        // every tick.
        assertEquals(Integer.MAX_VALUE - 1, server.getEffect(ModEffects.HELMET_NIGHT_VISION).getDuration());
        // Slot 39 is the head slot in the inventory's combined index (36 main slots, then boots to
        // helmet), so this changes the helmet without setItemSlot.
        server.getInventory().setItem(39, new ItemStack(Items.IRON_HELMET));
        server.tick();
        assertFalse(server.hasEffect(ModEffects.HELMET_NIGHT_VISION));

        // Flag still on but the helmet is empty: login does not restore night vision.
        CarbonFiberHelmetItem.setEnergy(helmet, 0);
        server.setItemSlot(EquipmentSlot.HEAD, helmet);
        EventHooks.firePlayerLoggedIn(server);
        assertFalse(server.hasEffect(ModEffects.HELMET_NIGHT_VISION));
    }
}
