/*
 * Opens each of the mod's machine menus as a player right-clicking the block on a server level,
 * rebuilds the menu on a client from its menu type, copies the server's data values across and
 * renders the screen into a GuiGraphics that records its draw calls. The tests compare those
 * recorded blits, texts and tooltips with exact positions and values, so drawing order matters
 * where a whole list is compared. Setup runs in a fixed order: place and charge the block, tick,
 * use it to get the server menu, sync, init the screen, render. The last test drives
 * quickMoveStack on a crusher and an energy storage.
 */
package com.talvivel.smeltcraft.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.talvivel.smeltcraft.blockentity.EnergyReceiver;
import com.talvivel.smeltcraft.blocks.ModBlocks;
import com.talvivel.smeltcraft.items.ModItems;
import com.talvivel.smeltcraft.menu.MachineMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Blit;
import net.minecraft.client.gui.GuiGraphics.Draw;
import net.minecraft.client.gui.GuiGraphics.Text;
import net.minecraft.client.gui.GuiGraphics.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.Test;

/** Machine menus open through their blocks, their screens draw the menus' data; shift-click. */
class MachineGuiTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    /** Right-clicks the block at POS as the game does; answers the menu it opened on the server. */
    private static AbstractContainerMenu use(ServerLevel level, ServerPlayer player) {
        BlockState state = level.getBlockState(POS);
        // The hit aims at the centre of the block's top face, y 65 being the top of a block at y
        // 64, and the block's useWithoutItem is expected to set player.containerMenu.
        state.getBlock().useWithoutItem(state, level, POS, player,
                new BlockHitResult(new Vec3(0.5, 65, 0.5), Direction.UP, POS, false));
        return player.containerMenu;
    }

    /** The client's side: the menu built by its type, filled by the server's data sync (each value sent as a short, as the game's packet does), and its screen on a 176x166 window. */
    private static AbstractContainerScreen<?> client(AbstractContainerMenu server, MenuProvider provider) {
        Inventory inventory = new LocalPlayer(new ClientLevel()).getInventory();
        // The client menu is created from the same menu type and container id as the server's.
        AbstractContainerMenu menu = server.getType().create(server.containerId, inventory);
        // Each value is cut to a short here, so anything above 32767 would arrive changed unless
        // the menu splits it; the luminite test checks that 150000 still reads right.
        server.setSynchronizer((m, id, value) -> menu.setData(id, (short) value));
        // Sends the server menu's data values through the synchronizer above, so the client menu
        // holds them before the screen opens.
        server.broadcastChanges();
        Screen screen = StandInLauncher.createScreen(menu, inventory, provider.getDisplayName());
        // A 176x166 window matches the background size, so the screen's left and top offsets come
        // out at 0 and the coordinates asserted below are relative to the texture.
        screen.init(Minecraft.getInstance(), 176, 166);
        return (AbstractContainerScreen<?>) screen;
    }

    private static List<Draw> render(Screen screen, int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, mouseX, mouseY, 0);
        // Returns the recorded draws in the order the screen made them.
        return graphics.draws;
    }

    private static ServerLevel levelWith(Block block) {
        ServerLevel level = new ServerLevel();
        level.setDayTime(6000);
        // Flag 3 updates neighbours and clients; daytime 6000 is noon, which the solar screen test
        // needs for its 25 RE/s.
        level.setBlock(POS, block.defaultBlockState(), 3);
        return level;
    }

    @Test
    void everyMachineOpensItsMenuAndScreenDrawingItsData() {
        int opened = 0;
        // Each mod menu id is also taken as the id of the block that opens it.
        for (ResourceLocation id : BuiltInRegistries.MENU.keySet()) {
            if (!id.getNamespace().equals("smeltcraft")) continue;
            ServerLevel level = levelWith(BuiltInRegistries.BLOCK.get(id));
            MenuProvider be = (MenuProvider) level.getBlockEntity(POS);
            // Receivers get 1000 energy and one tick before the menu opens; generators are left to
            // report their own reading.
            if (be instanceof EnergyReceiver receiver) receiver.receiveEnergy(1000);
            level.tick();
            ServerPlayer player = new ServerPlayer(level);
            AbstractContainerMenu server = use(level, player);
            assertSame(BuiltInRegistries.MENU.get(id), server.getType(), id.toString());

            int machineSlots = be instanceof Container c ? c.getContainerSize() : 0;
            // A machine with a container gets its slots plus 36 player slots, slot 0 belonging to
            // the machine and the last, machineSlots + 35, to the player; a menu without a
            // container has no slots.
            assertEquals(machineSlots == 0 ? 0 : machineSlots + 36, server.slots.size(), id.toString());
            if (machineSlots > 0) {
                assertSame(be, server.getSlot(0).container);
                assertSame(player.getInventory(), server.getSlot(machineSlots + 35).container);
            }

            AbstractContainerScreen<?> screen = client(server, be);
            assertEquals(be.getDisplayName(), screen.getTitle());
            List<Draw> draws = render(screen, 0, 0);
            // The background texture path is built from the menu id, and it must be the first
            // draw, at the origin with the full 176x166 size.
            ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("smeltcraft", "textures/gui/" + id.getPath() + ".png");
            assertEquals(new Blit(texture, 0, 0, 0, 0, 176, 166), draws.get(0), id.toString());
            if (screen.getMenu() instanceof MachineMenu menu) {
                // Receivers must show the 1000 they were given; for generators the server menu's
                // own reading is the expected value.
                int energy = be instanceof EnergyReceiver ? 1000 : ((MachineMenu) server).getEnergy();
                assertEquals(energy, menu.getEnergy(), id.toString());
                // Bar height is energy * 54 / max with integer division: 1000 of a 6000 maximum
                // gives 9 pixels drawn from y 61 to 70, and a result of 0 must draw no bar at all.
                int bar = energy * 54 / menu.getMaxEnergy();
                assertEquals(bar > 0, draws.stream().anyMatch(d -> d instanceof Blit b && b.x() == 14 && b.y() == 70 - bar
                        && b.u() == 176 && b.width() == 8 && b.height() == bar), id.toString());
            }
            opened++;
        }
        // All 14 mod menus must be found and opened.
        assertEquals(14, opened);
    }

    @Test
    void crusherScreenDrawsItsProgressArrow() {
        ServerLevel level = levelWith(ModBlocks.CRUSHER.get());
        Container crusher = (Container) level.getBlockEntity(POS);
        ((EnergyReceiver) crusher).receiveEnergy(5000);
        crusher.setItem(0, new ItemStack(Items.RAW_IRON, 2));
        for (int i = 0; i < 100; i++) level.tick();
        AbstractContainerScreen<?> screen = client(use(level, new ServerPlayer(level)), (MenuProvider) crusher);
        ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("smeltcraft", "textures/gui/crusher.png");
        // After 100 ticks with two raw iron and 5000 energy, the arrow must be drawn at (80, 35)
        // from u 176, v 0 at 11x15.
        assertTrue(render(screen, 0, 0).contains(new Blit(texture, 80, 35, 176, 0, 11, 15)));
    }

    @Test
    void multiTaskFurnaceDrawsEnergyThreeBarsAndTooltip() {
        // The recipe is added through another new level, so the furnace below can smelt raw iron
        // only if levels share their recipe manager.
        new ServerLevel().getRecipeManager().add(new RecipeHolder<>(ResourceLocation.withDefaultNamespace("iron_ingot_from_smelting_raw_iron"),
                new SmeltingRecipe("", CookingBookCategory.MISC, Ingredient.of(Items.RAW_IRON), new ItemStack(Items.IRON_INGOT), 0.7F, 200)));
        ServerLevel level = levelWith(ModBlocks.MULTI_TASK_FURNACE.get());
        Container furnace = (Container) level.getBlockEntity(POS);
        ((EnergyReceiver) furnace).receiveEnergy(3000);
        // Lane 0 gets three raw iron and lane 1 one, so two lanes run.
        furnace.setItem(0, new ItemStack(Items.RAW_IRON, 3));
        furnace.setItem(1, new ItemStack(Items.RAW_IRON));
        furnace.setItem(2, new ItemStack(Items.STICK)); // no smelting recipe: that lane stays idle
        for (int i = 0; i < 50; i++) level.tick();
        AbstractContainerMenu server = use(level, new ServerPlayer(level));
        int energy = ((MachineMenu) server).getEnergy();
        // 3000 − 50 / 2 * 10 = 3000 − 250 = 2750 after 50 ticks.
        assertEquals(3000 - 50 / 2 * 10, energy);
        AbstractContainerScreen<?> screen = client(server, (MenuProvider) furnace);

        List<Draw> draws = render(screen, 15, 40);
        ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("smeltcraft", "textures/gui/multi_task_furnace.png");
        // 2750 * 54 / 6000 = 24 after integer division, so the bar blit sits at y 16 + 54 − 24 =
        // 46 with v 34 + 54 − 24 = 64, growing upward from the bottom of a 54-pixel area.
        int bar = energy * 54 / 6000;
        // The whole list of blits is compared: background, energy bar, then arrows for lanes 0 and
        // 1 at x 46 and 82; lane 2 draws none.
        assertEquals(List.of(new Blit(texture, 0, 0, 0, 0, 176, 166), new Blit(texture, 14, 16 + 54 - bar, 176, 34 + 54 - bar, 8, bar),
                new Blit(texture, 46, 32, 176, 0, 12, 12), new Blit(texture, 82, 32, 176, 0, 12, 12)),
                draws.stream().filter(d -> d instanceof Blit).toList());
        // With the mouse at (15, 40), over the bar, the only tooltip is the energy reading; at
        // (30, 40) there is none.
        assertEquals(List.of("RE: " + energy + " / 6000"),
                draws.stream().filter(d -> d instanceof Tooltip).map(d -> ((Tooltip) d).text().getString()).toList());
        assertFalse(render(screen, 30, 40).stream().anyMatch(d -> d instanceof Tooltip));
    }

    @Test
    void luminiteStorageScreenShowsEnergyPastSixteenBits() {
        // 150000 is above both 32767 and 65535, so a single short could not carry it through the
        // sync in client().
        ServerLevel level = levelWith(ModBlocks.LUMINITE_ENERGY_STORAGE.get());
        MenuProvider storage = (MenuProvider) level.getBlockEntity(POS);
        ((EnergyReceiver) storage).receiveEnergy(150000);
        level.tick();
        AbstractContainerScreen<?> screen = client(use(level, new ServerPlayer(level)), storage);
        assertEquals(List.of("RE: 150000 / 200000"),
                render(screen, 15, 40).stream().filter(d -> d instanceof Tooltip).map(d -> ((Tooltip) d).text().getString()).toList());
    }

    @Test
    void solarPanelScreenShowsGenerationAtNoon() {
        ServerLevel level = levelWith(ModBlocks.SOLAR_PANEL.get());
        level.tick();
        AbstractContainerMenu server = use(level, new ServerPlayer(level));
        assertTrue(server.slots.isEmpty()); // no slots, nothing to shift-click
        List<Draw> draws = render(client(server, (MenuProvider) level.getBlockEntity(POS)), 0, 0);
        // At noon the panel's screen shows its 25 RE/s as text, the same daytime rate the
        // generator tests measure.
        assertTrue(draws.stream().anyMatch(d -> d instanceof Text t && t.text().getString().equals("Generation: 25 RE/s")));
    }

    @Test
    void shiftClickMovesStacksBetweenMachineAndInventory() {
        ServerLevel level = levelWith(ModBlocks.CRUSHER.get());
        ServerPlayer player = new ServerPlayer(level);
        Container crusher = (Container) level.getBlockEntity(POS);
        AbstractContainerMenu menu = use(level, player);
        Inventory inv = player.getInventory();
        // Crusher menu slots 0 and 1 are input and output, so player inventory slots 9 and 10
        // follow as menu slots 2 and 3.
        inv.setItem(9, new ItemStack(Items.RAW_IRON, 10));   // menu slot 2
        inv.setItem(10, new ItemStack(Items.COBBLESTONE, 5)); // menu slot 3

        // The returned stack shows the 10 moved, and all of them land in the input slot.
        assertEquals(10, menu.quickMoveStack(player, 2).getCount());
        assertEquals(10, crusher.getItem(0).getCount());
        // input taken, output refuses: the cobblestone goes to the hotbar instead
        menu.quickMoveStack(player, 3);
        assertTrue(crusher.getItem(1).isEmpty());
        // The refused cobblestone moves to hotbar slot 0 instead of staying put.
        assertEquals(5, inv.getItem(0).getCount());
        assertTrue(menu.quickMoveStack(player, 1).isEmpty()); // empty output slot

        crusher.setItem(1, new ItemStack(ModItems.RAW_IRON_DUST.get(), 4));
        // From the machine, stacks go to the hotbar starting at its last slot: the dust fills slot
        // 8, then the raw iron from slot 0 goes to slot 7.
        menu.quickMoveStack(player, 1);
        assertEquals(4, inv.getItem(8).getCount());
        menu.quickMoveStack(player, 0);
        assertTrue(crusher.getItem(0).isEmpty());
        assertEquals(10, inv.getItem(7).getCount());

        // a charge slot takes energy items only
        ServerLevel storageLevel = levelWith(ModBlocks.COPPER_ENERGY_STORAGE.get());
        ServerPlayer owner = new ServerPlayer(storageLevel);
        AbstractContainerMenu storage = use(storageLevel, owner);
        // The copper storage has one machine slot, so inventory slots 9 and 10 are menu slots 1
        // and 2.
        owner.getInventory().setItem(9, new ItemStack(Items.RAW_IRON));
        owner.getInventory().setItem(10, new ItemStack(ModItems.COPPER_BATTERY.get()));
        storage.quickMoveStack(owner, 1);
        storage.quickMoveStack(owner, 2);
        // The battery reaches the charge slot; the raw iron is refused there and moves to hotbar
        // slot 0.
        assertSame(ModItems.COPPER_BATTERY.get(), ((Container) storageLevel.getBlockEntity(POS)).getItem(0).getItem());
        assertSame(Items.RAW_IRON, owner.getInventory().getItem(0).getItem());
    }
}
