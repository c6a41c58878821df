package com.talvivel.smeltcraft.gear;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.talvivel.smeltcraft.crafting.ModRecipeSerializers;
import com.talvivel.smeltcraft.items.CarbonFiberHelmetItem;
import com.talvivel.smeltcraft.items.ElectricBaton;
import com.talvivel.smeltcraft.items.ElectricCrossbowItem;
import com.talvivel.smeltcraft.items.IEnergyItem;
import com.talvivel.smeltcraft.items.ModItems;
import com.talvivel.smeltcraft.items.PowerArmorItem;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.neoforged.neoforge.event.EventHooks;
import org.junit.jupiter.api.Test;

/** Jobs 40-42: the baton and crossbow special recipes and crafted gear inheriting battery charge. */
class CraftingTest {
    private final ServerLevel level = new ServerLevel();

    private static ItemStack charged(Item item, int energy) {
        ItemStack stack = new ItemStack(item);
        ((IEnergyItem) item).receiveEnergy(stack, energy);
        return stack;
    }

    /** A 3x3 grid, row by row; null is an empty cell. */
    private static List<ItemStack> grid(ItemStack... cells) {
        List<ItemStack> list = new ArrayList<>();
        for (ItemStack cell : cells) list.add(cell == null ? ItemStack.EMPTY : cell);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static CraftingRecipe recipe(RecipeSerializer<?> serializer) {
        return ((SimpleCraftingRecipeSerializer<CraftingRecipe>) serializer).create(CraftingBookCategory.EQUIPMENT);
    }

    @Test
    void batonRecipeKeepsTheCopperBatteryCharge() {
        CraftingRecipe recipe = recipe(ModRecipeSerializers.ELECTRIC_BATON.get());
        ItemStack steel = new ItemStack(ModItems.STEEL_INGOT.get());
        CraftingInput input = CraftingInput.of(3, 3, grid(null, steel, null, null, steel, null,
                null, charged(ModItems.COPPER_BATTERY.get(), 1500), null));
        assertTrue(recipe.matches(input, level));
        assertEquals(1500, ElectricBaton.getEnergyStatic(recipe.assemble(input, level.registryAccess())));

        ItemStack empty = recipe.assemble(CraftingInput.of(1, 3, grid(steel, steel, new ItemStack(ModItems.COPPER_BATTERY.get()))), level.registryAccess());
        assertEquals(0, ElectricBaton.getEnergyStatic(empty));
        ItemStack iron = new ItemStack(Items.IRON_INGOT);
        assertFalse(recipe.matches(CraftingInput.of(1, 3, grid(iron, steel, new ItemStack(ModItems.COPPER_BATTERY.get()))), level));
        assertFalse(recipe.matches(CraftingInput.of(3, 3, grid(null, steel, iron, null, steel, null,
                null, new ItemStack(ModItems.COPPER_BATTERY.get()), null)), level));
    }

    @Test
    void crossbowRecipeSumsTwoIronBatteriesUpToItsCap() {
        CraftingRecipe recipe = recipe(ModRecipeSerializers.ELECTRIC_CROSSBOW.get());
        ItemStack s = new ItemStack(ModItems.STEEL_INGOT.get());
        ItemStack x = new ItemStack(Items.CROSSBOW);
        CraftingInput input = CraftingInput.of(3, 3, grid(null, s, null, s, x, s,
                charged(ModItems.IRON_BATTERY.get(), 5000), s, charged(ModItems.IRON_BATTERY.get(), 3000)));
        assertTrue(recipe.matches(input, level));
        assertEquals(8000, ElectricCrossbowItem.getEnergyStatic(recipe.assemble(input, level.registryAccess())));

        assertFalse(recipe.matches(CraftingInput.of(3, 3, grid(null, s, null, s, x, s,
                charged(ModItems.COPPER_BATTERY.get(), 2000), s, charged(ModItems.IRON_BATTERY.get(), 3000))), level));
    }

    private ItemStack craft(ItemStack result, ItemStack... matrix) {
        SimpleContainer container = new SimpleContainer(9);
        for (int i = 0; i < matrix.length; i++) container.setItem(i, matrix[i]);
        EventHooks.firePlayerCraftingEvent(new ServerPlayer(level), result, container);
        return result;
    }

    @Test
    void craftedGearInheritsBatteryCharge() {
        ItemStack fibre = new ItemStack(ModItems.CARBON_FIBER.get());
        ItemStack helmet = craft(new ItemStack(ModItems.CARBON_FIBER_HELMET.get()), fibre,
                charged(ModItems.STEEL_BATTERY.get(), 10000), fibre, fibre, ItemStack.EMPTY, fibre,
                charged(ModItems.STEEL_BATTERY.get(), 4000));
        assertEquals(14000, CarbonFiberHelmetItem.getEnergyStatic(helmet));

        ItemStack chest = craft(new ItemStack(ModItems.POWER_CHESTPLATE.get()),
                charged(ModItems.LUMINITE_BATTERY.get(), 50000), charged(ModItems.LUMINITE_BATTERY.get(), 30000));
        assertEquals(80000, PowerArmorItem.getEnergyStatic(chest));

        ItemStack baton = craft(new ItemStack(ModItems.ELECTRIC_BATON.get()), ItemStack.EMPTY,
                charged(ModItems.COPPER_BATTERY.get(), 1200), charged(ModItems.COPPER_BATTERY.get(), 2000));
        assertEquals(1200, ElectricBaton.getEnergyStatic(baton));

        ItemStack fromEmpty = craft(new ItemStack(ModItems.CARBON_FIBER_HELMET.get()), new ItemStack(ModItems.STEEL_BATTERY.get()));
        assertEquals(0, CarbonFiberHelmetItem.getEnergyStatic(fromEmpty));
    }
}
