/*
 * Crafts on 3x3 grids through the level's recipe manager, checking the baton and crossbow special
 * recipes and that crafted energy gear takes its charge from the batteries used. find only looks
 * up the matching recipe. craft also assembles the result and fires the player-crafted event with
 * the grid copied into a container, then returns the stack as it stands after listeners have run.
 * Batteries are charged directly beforehand, so the result's charge can be compared with their
 * sum.
 */
package com.talvivel.smeltcraft.gear;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import com.talvivel.smeltcraft.crafting.ElectricBatonRecipe;
import com.talvivel.smeltcraft.crafting.ElectricCrossbowRecipe;
import com.talvivel.smeltcraft.items.CarbonFiberHelmetItem;
import com.talvivel.smeltcraft.items.ElectricBaton;
import com.talvivel.smeltcraft.items.ElectricCrossbowItem;
import com.talvivel.smeltcraft.items.IEnergyItem;
import com.talvivel.smeltcraft.items.ModItems;
import com.talvivel.smeltcraft.items.PowerArmorItem;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagRegistry;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.event.EventHooks;
import org.junit.jupiter.api.Test;

/** The baton and crossbow special recipes and crafted gear inheriting battery charge, crafted in a 3x3 grid. */
class CraftingTest {
    private final ServerLevel level = new ServerLevel();
    /**
     * The same steel ingot stack fills every steel cell of a grid.
     */
    private final ItemStack s = new ItemStack(ModItems.STEEL_INGOT.get());

    /**
     * Charges a new stack through IEnergyItem; the stack keeps whatever amount the battery
     * accepts.
     */
    private static ItemStack charged(Item item, int energy) {
        ItemStack stack = new ItemStack(item);
        ((IEnergyItem) item).receiveEnergy(stack, energy);
        return stack;
    }

    /** The recipe the game's recipe manager finds for a 3x3 grid given row by row (null: an empty cell). */
    private Optional<RecipeHolder<CraftingRecipe>> find(CraftingInput input) {
        return level.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, input, level);
    }

    /**
     * Cells are read row by row, left to right and top to bottom; each null becomes an empty
     * stack.
     */
    private static CraftingInput grid(ItemStack... cells) {
        List<ItemStack> list = new ArrayList<>();
        for (ItemStack cell : cells) list.add(cell == null ? ItemStack.EMPTY : cell);
        return CraftingInput.of(3, 3, list);
    }

    /** Crafts as the crafting table does: the matched recipe assembles the result, then the crafted event fires. */
    private ItemStack craft(ItemStack... cells) {
        CraftingInput input = grid(cells);
        // orElseThrow makes the test fail at once when no recipe matches.
        ItemStack result = find(input).orElseThrow().value().assemble(input, level.registryAccess());
        SimpleContainer matrix = new SimpleContainer(9);
        // Only non-empty cells are copied, and each keeps its grid index as its container slot.
        for (int i = 0; i < cells.length; i++) if (cells[i] != null) matrix.setItem(i, cells[i]);
        // A new player does the crafting; the stack handed to the event is the one returned, so
        // any change a listener makes to it shows in the result.
        EventHooks.firePlayerCraftingEvent(new ServerPlayer(level), result, matrix);
        return result;
    }

    @Test
    void batonRecipeKeepsTheCopperBatteryCharge() {
        // Steel, steel and a battery down the middle column make up the baton recipe.
        assertTrue(find(grid(null, s, null, null, s, null, null, charged(ModItems.COPPER_BATTERY.get(), 1500), null))
                .orElseThrow().value() instanceof ElectricBatonRecipe);
        // The same column moved to the left edge still matches and keeps the battery's 1500.
        assertEquals(1500, ElectricBaton.getEnergyStatic(craft(s, null, null, s, null, null, charged(ModItems.COPPER_BATTERY.get(), 1500), null, null)));
        // On the right edge with an uncharged battery, the baton comes out at 0.
        assertEquals(0, ElectricBaton.getEnergyStatic(craft(null, null, s, null, null, s, null, null, new ItemStack(ModItems.COPPER_BATTERY.get()))));
        // An iron ingot for steel, or anything beside the column, matches nothing.
        ItemStack iron = new ItemStack(Items.IRON_INGOT);
        assertTrue(find(grid(null, iron, null, null, s, null, null, new ItemStack(ModItems.COPPER_BATTERY.get()), null)).isEmpty());
        assertTrue(find(grid(null, s, iron, null, s, null, null, new ItemStack(ModItems.COPPER_BATTERY.get()), null)).isEmpty());
    }

    @Test
    void crossbowRecipeSumsTwoIronBatteries() {
        ItemStack x = new ItemStack(Items.CROSSBOW);
        // The crossbow pattern has steel at top middle, steel on either side of the crossbow, and
        // a battery, steel and a battery along the bottom row.
        assertTrue(find(grid(null, s, null, s, x, s, new ItemStack(ModItems.IRON_BATTERY.get()), s, new ItemStack(ModItems.IRON_BATTERY.get())))
                .orElseThrow().value() instanceof ElectricCrossbowRecipe);
        // The two iron batteries' charges add up: 5000 + 3000 = 8000.
        assertEquals(8000, ElectricCrossbowItem.getEnergyStatic(craft(null, s, null, s, x, s,
                charged(ModItems.IRON_BATTERY.get(), 5000), s, charged(ModItems.IRON_BATTERY.get(), 3000))));
        // A copper battery in place of one iron battery matches nothing.
        assertTrue(find(grid(null, s, null, s, x, s, charged(ModItems.COPPER_BATTERY.get(), 2000), s,
                charged(ModItems.IRON_BATTERY.get(), 3000))).isEmpty());
        // An item left in a top corner is not part of the pattern: nothing matches, nothing is used up.
        ItemStack stone = new ItemStack(Items.COBBLESTONE);
        ItemStack b = new ItemStack(ModItems.IRON_BATTERY.get());
        assertTrue(find(grid(stone, s, null, s, x, s, b, s, b)).isEmpty());
        assertTrue(find(grid(null, s, stone, s, x, s, b, s, b)).isEmpty());
    }

    @Test
    void craftedGearInheritsBatteryCharge() {
        // The game's data: glass panes are in #c:glass_panes.
        TagRegistry.bind(ItemTags.create(ResourceLocation.fromNamespaceAndPath("c", "glass_panes")), List.of(Items.WHITE_STAINED_GLASS_PANE));
        ItemStack c = new ItemStack(ModItems.CARBON_FIBER.get());
        ItemStack pane = new ItemStack(Items.WHITE_STAINED_GLASS_PANE);
        // Carbon fibre rings the iron helmet, with steel batteries on either side of the pane in
        // the bottom row: 10000 + 4000 = 14000.
        ItemStack helmet = craft(c, c, c, c, new ItemStack(Items.IRON_HELMET), c,
                charged(ModItems.STEEL_BATTERY.get(), 10000), pane, charged(ModItems.STEEL_BATTERY.get(), 4000));
        assertEquals(14000, CarbonFiberHelmetItem.getEnergyStatic(helmet));
        // Uncharged batteries give a helmet at 0.
        ItemStack fromEmpty = craft(c, c, c, c, new ItemStack(Items.IRON_HELMET), c,
                new ItemStack(ModItems.STEEL_BATTERY.get()), pane, new ItemStack(ModItems.STEEL_BATTERY.get()));
        assertEquals(0, CarbonFiberHelmetItem.getEnergyStatic(fromEmpty));

        ItemStack luminite = new ItemStack(ModItems.LUMINITE_INGOT.get());
        ItemStack processor = new ItemStack(ModItems.ADVANCED_PROCESSOR.get());
        // The reinforced netherite chestplate takes both luminite batteries' charge: 50000 + 30000
        // = 80000.
        ItemStack chest = craft(c, luminite, c, c, new ItemStack(ModItems.REINFORCED_NETHERITE_CHESTPLATE.get()), c,
                charged(ModItems.LUMINITE_BATTERY.get(), 50000), processor, charged(ModItems.LUMINITE_BATTERY.get(), 30000));
        assertEquals(80000, PowerArmorItem.getEnergyStatic(chest));
    }
}
