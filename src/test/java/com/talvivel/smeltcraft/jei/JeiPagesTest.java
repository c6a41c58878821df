/*
 * Checks the JEI pages the mod's plugin registers, as a JEI runtime records them: subtype
 * interpreters, recipe counts, catalysts, screen click areas, slot layouts, drawn blits, crafting
 * recipes and hidden items. JEI holds the run made at launch with no world. joinWorld reruns every
 * plugin inside a client level twice, before and after two smelting recipes are added, and caches
 * both runs in joined for the tests that need world recipes. inWorld swaps Minecraft's client
 * level in for a body and puts the old one back. Layouts compare as strings of ROLE@x,y[count id,
 * ...], and draws compare as lists of Blit(texture, x, y, u, v, width, height).
 */
package com.talvivel.smeltcraft.jei;

import static com.talvivel.smeltcraft.jei.SmeltCraftJeiPlugin.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.talvivel.smeltcraft.crafting.ElectricBatonRecipe;
import com.talvivel.smeltcraft.items.CopperBattery;
import com.talvivel.smeltcraft.items.ElectricBaton;
import com.talvivel.smeltcraft.items.ElectricCrossbowItem;
import com.talvivel.smeltcraft.items.IEnergyItem;
import com.talvivel.smeltcraft.items.ModItems;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.extensions.vanilla.crafting.ICraftingCategoryExtension;
import mezz.jei.api.runtime.StandInJeiRuntime;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Blit;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.Test;

/** The JEI pages SmeltCraftJeiPlugin gives, as the launcher's JEI part recorded them. */
class JeiPagesTest {
    /**
     * The launch-time run, made before any world exists, so its world-derived pages are empty or
     * absent.
     */
    private static final StandInJeiRuntime JEI = StandInLauncher.jei();
    private static final RecipeType<RecipeHolder<CraftingRecipe>> CRAFTING =
            RecipeType.createFromVanilla(net.minecraft.world.item.crafting.RecipeType.CRAFTING);
    /** JEI's runs when a world is joined: before and after the world's two smelting recipes are given. */
    private static StandInJeiRuntime[] joined;

    /**
     * Builds smeltcraft:textures/gui/<name>_jei.png. For example, crusher gives
     * textures/gui/crusher_jei.png.
     */
    private static ResourceLocation tex(String name) {
        return ResourceLocation.fromNamespaceAndPath("smeltcraft", "textures/gui/" + name + "_jei.png");
    }

    /** Runs body with a client level at the given game time, as when a world is joined. */
    private static <R> R inWorld(int ticks, Supplier<R> body) {
        ClientLevel level = new ClientLevel();
        // Ticking the new level advances its game time, which the pages read to size their
        // progress arrows.
        for (int i = 0; i < ticks; i++) level.tick();
        ClientLevel previous = Minecraft.getInstance().level;
        Minecraft.getInstance().level = level;
        try {
            return body.get();
        } finally {
            // The finally block restores the earlier level, null included, even when body throws,
            // so later code sees the level it had.
            Minecraft.getInstance().level = previous;
        }
    }

    private static StandInJeiRuntime rejoin() {
        // Each call makes a new level at time 0 and a new runtime from all plugins the launcher
        // lists, leaving the shared JEI run as it was.
        return inWorld(0, () -> StandInJeiRuntime.run(StandInLauncher.jeiPlugins().toArray(new IModPlugin[0])));
    }

    private static synchronized StandInJeiRuntime[] joinWorld() {
        // Built once and cached. synchronized makes sure that tests running in parallel still
        // build a single pair.
        if (joined == null) {
            StandInJeiRuntime before = rejoin();
            // The two recipes go into a client level's recipe manager between the runs, and the
            // tests count on the second run seeing them while the first does not.
            var recipes = new ClientLevel().getRecipeManager();
            // Cobblestone to stone plus one recipe for two iron ores gives three smeltable input
            // items in two recipes: the 3 and 2 the furnace tests expect.
            recipes.add(new RecipeHolder<>(ResourceLocation.parse("stone"), new SmeltingRecipe("",
                    CookingBookCategory.BLOCKS, Ingredient.of(Items.COBBLESTONE), new ItemStack(Items.STONE), 0.1f, 200)));
            recipes.add(new RecipeHolder<>(ResourceLocation.parse("iron_ingot_from_smelting_iron_ores"), new SmeltingRecipe("",
                    CookingBookCategory.MISC, Ingredient.of(Items.IRON_ORE, Items.DEEPSLATE_IRON_ORE),
                    new ItemStack(Items.IRON_INGOT), 0.7f, 200)));
            joined = new StandInJeiRuntime[] {before, rejoin()};
        }
        return joined;
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(StandInJeiRuntime jei, RecipeType<T> type, Predicate<T> which) {
        // Returns the first recipe of the type that which accepts, and throws
        // NoSuchElementException when none matches.
        return (T) jei.recipes.get(type).stream().filter(r -> which.test((T) r)).findFirst().orElseThrow();
    }

    private static <T> String layout(StandInJeiRuntime jei, RecipeType<T> type, T recipe) {
        // Laid out inside a world at time 0. The slots' string form is what the tests compare.
        return inWorld(0, () -> jei.layout(type, recipe).slots.toString());
    }

    /** The category's draws at the given game time. */
    private static <T> List<GuiGraphics.Draw> draw(StandInJeiRuntime jei, RecipeType<T> type, T recipe, int ticks) {
        GuiGraphics graphics = new GuiGraphics();
        // The category draws into graphics, which records each call in draws.
        inWorld(ticks, () -> jei.draw(type, recipe, graphics));
        return graphics.draws;
    }

    /** Recipe count, catalyst and click areas ("Screen x,y wxh") of one category. */
    private static void page(StandInJeiRuntime jei, RecipeType<?> type, int count, Item catalyst, String... areas) {
        // Checks the exact recipe count, that the catalyst list is this one item, and every click
        // area bound to just this type, in order, formatted as the comment above shows.
        assertEquals(count, jei.recipes.get(type).size());
        assertEquals(List.of(catalyst), jei.catalysts.get(type).stream().map(ItemStack::getItem).toList());
        assertEquals(List.of(areas), jei.clickAreas.stream().filter(a -> a.recipeTypes().equals(List.of(type)))
                .map(a -> a.screenClass().getSimpleName() + " " + a.x() + "," + a.y() + " " + a.width() + "x" + a.height())
                .toList());
    }

    /** A 176x88 page's draws: background, full energy bar (x 14), arrow. */
    private static List<Blit> page88(String name, int energyY, int energyV, int ax, int ay, int aw, int ah) {
        ResourceLocation t = tex(name);
        // The background is drawn from u,v 0,0. The energy bar is drawn at x 14 from u 176, v
        // energyV, 8x54. The arrow is drawn from u 176, v 0 with its progress width aw; for the
        // high pressure page at tick 50 that is 12 px of 24.
        return List.of(new Blit(t, 0, 0, 0, 0, 176, 88), new Blit(t, 14, energyY, 176, energyV, 8, 54), new Blit(t, ax, ay, 176, 0, aw, ah));
    }

    private static boolean in1(FurnaceRecipe r, Item item) {
        return r.getInput1().is(item);
    }

    @Test
    void energySubtypeTellsChargedAndEmptyStacksApart() {
        // Eleven items get an energy subtype interpreter, and the white and pink power armour have
        // none.
        assertEquals(11, JEI.subtypeInterpreters.size());
        for (Item item : List.of(ModItems.POWER_WHITE_HELMET.get(), ModItems.POWER_PINK_BOOTS.get())) {
            assertNull(JEI.subtypeInterpreters.get(item));
        }
        ItemStack battery = new ItemStack(ModItems.COPPER_BATTERY.get());
        CopperBattery.setEnergyStatic(battery, 1500);
        ItemStack baton = new ItemStack(ModItems.ELECTRIC_BATON.get());
        ElectricBaton.setEnergy(baton, 2000);
        ItemStack crossbow = new ItemStack(ModItems.ELECTRIC_CROSSBOW.get());
        ElectricCrossbowItem.setEnergyStatic(crossbow, 400);
        // a stack with data but no "Energy" key is the same entry as an empty one
        ItemStack tagged = new ItemStack(ModItems.ELECTRIC_CROSSBOW.get());
        CompoundTag tag = new CompoundTag();
        tag.putBoolean("Mode", true);
        CustomData.set(DataComponents.CUSTOM_DATA, tagged, tag);
        // Keys are the items' id strings, kept sorted. merge joins each stack's data/legacy pair
        // onto its item's entry in list order, so a charged stack comes before an empty or tagged
        // one.
        Map<String, Object> subtypes = new TreeMap<>();
        for (ItemStack stack : List.of(battery, new ItemStack(ModItems.COPPER_BATTERY.get()), baton,
                new ItemStack(ModItems.ELECTRIC_BATON.get()), crossbow, tagged)) {
            var interpreter = JEI.subtypeInterpreters.get(stack.getItem());
            subtypes.merge(stack.getItem() + "", interpreter.getSubtypeData(stack, UidContext.Ingredient) + "/"
                    + interpreter.getLegacyStringSubtypeInfo(stack, UidContext.Ingredient), (a, b) -> a + " " + b);
        }
        // A charged stack gives its energy both as data and as legacy string. An empty stack, or
        // one whose custom data lacks Energy, gives 0 and an empty string.
        assertEquals(Map.of("smeltcraft:copper_battery", "1500/1500 0/", "smeltcraft:electric_baton", "2000/2000 0/",
                "smeltcraft:electric_crossbow", "400/400 0/"), subtypes);
    }

    @Test
    void highPressurePageShowsTwoInputRecipesAndAHundredTickArrow() {
        // Six two-input recipes, with the first input at x 30, the second at 56 and the output at
        // 116.
        page(JEI, HIGH_PRESSURE, 6, ModItems.HIGH_PRESSURE_FURNACE.get(), "HighPressureFurnaceScreen 80,35 24x15");
        FurnaceRecipe steel = find(JEI, HIGH_PRESSURE, r -> r.getOutputs().get(0).is(ModItems.STEEL_INGOT.get()));
        // Steel takes 2 coal and 1 iron ingot.
        assertEquals("[INPUT@30,35[2 minecraft:coal], INPUT@56,35[1 minecraft:iron_ingot], OUTPUT@116,35[1 smeltcraft:steel_ingot]]",
                layout(JEI, HIGH_PRESSURE, steel));
        assertEquals("[INPUT@30,35[3 minecraft:obsidian], INPUT@56,35[1 minecraft:ghast_tear], OUTPUT@116,35[1 minecraft:crying_obsidian]]",
                layout(JEI, HIGH_PRESSURE, find(JEI, HIGH_PRESSURE, r -> r.getInput2().is(Items.GHAST_TEAR))));
        // 50 of the arrow's 100 ticks: half of its 24 px
        assertEquals(page88("high_pressure_furnace", 16, 19, 80, 35, 12, 15), draw(JEI, HIGH_PRESSURE, steel, 50));
    }

    @Test
    void electricFurnacePageListsEachSmeltableItemOnceAWorldIsJoined() {
        // The launch run has an electric furnace page with no recipes, while the multi-task page
        // below has no entry at all.
        assertEquals(0, JEI.recipes.get(ELECTRIC_FURNACE).size()); // no world at start
        StandInJeiRuntime before = joinWorld()[0];
        StandInJeiRuntime jei = joinWorld()[1];
        // Three more entries appear after the two recipes are added, one per input item, so the
        // two-ore recipe yields two.
        assertEquals(3, jei.recipes.get(ELECTRIC_FURNACE).size() - before.recipes.get(ELECTRIC_FURNACE).size());
        page(jei, ELECTRIC_FURNACE, jei.recipes.get(ELECTRIC_FURNACE).size(), ModItems.ELECTRIC_FURNACE.get(),
                "ElectricFurnaceScreen 80,35 22x15");
        FurnaceRecipe deepslate = find(jei, ELECTRIC_FURNACE, r -> in1(r, Items.DEEPSLATE_IRON_ORE));
        assertEquals("[INPUT@56,35[1 minecraft:deepslate_iron_ore], OUTPUT@116,35[1 minecraft:iron_ingot]]",
                layout(jei, ELECTRIC_FURNACE, deepslate));
        assertEquals("[INPUT@56,35[1 minecraft:cobblestone], OUTPUT@116,35[1 minecraft:stone]]",
                layout(jei, ELECTRIC_FURNACE, find(jei, ELECTRIC_FURNACE, r -> in1(r, Items.COBBLESTONE))));
        // At tick 50 the 22 px arrow, as wide as the click area, is drawn 11 px wide. The full
        // energy bar sits at y 15 from v 20.
        assertEquals(page88("electric_furnace", 15, 20, 80, 35, 11, 15), draw(jei, ELECTRIC_FURNACE, deepslate, 50));
    }

    @Test
    void multiTaskPageShowsEachSmeltingRecipeThreeTimesWithOwnBars() {
        assertNull(JEI.recipes.get(MULTI_TASK)); // no world at start
        StandInJeiRuntime jei = joinWorld()[1];
        // Two more entries appear here: one per smelting recipe, not one per input item as on the
        // electric furnace page.
        assertEquals(2, jei.recipes.get(MULTI_TASK).size() - joinWorld()[0].recipes.get(MULTI_TASK).size());
        // Three click areas sit 36 px apart, at x 46, 82 and 118.
        page(jei, MULTI_TASK, jei.recipes.get(MULTI_TASK).size(), ModItems.MULTI_TASK_FURNACE.get(),
                "MultiTaskFurnaceScreen 46,32 12x25", "MultiTaskFurnaceScreen 82,32 12x25", "MultiTaskFurnaceScreen 118,32 12x25");
        SmeltingRecipe iron = find(jei, MULTI_TASK, r -> r.getIngredients().get(0).test(new ItemStack(Items.IRON_ORE)));
        StringBuilder expected = new StringBuilder();
        // Three input/output pairs at x 44, 80 and 116. Each input at y 13 lists both ores, and
        // each output sits at y 59.
        for (int x = 44; x <= 116; x += 36) {
            expected.append(", INPUT@").append(x).append(",13[1 minecraft:iron_ore, 1 minecraft:deepslate_iron_ore], OUTPUT@")
                    .append(x).append(",59[1 minecraft:iron_ingot]");
        }
        // substring(2) drops the leading ", " before the list is wrapped in brackets.
        assertEquals("[" + expected.substring(2) + "]", layout(jei, MULTI_TASK, iron));
        // The expected draws hold no blit at x 82, because the middle bar restarts empty and is
        // not drawn. This page's background is 176x87, and its energy bar is 8x32 at y 38 from v
        // 56.
        ResourceLocation t = tex("multi_task_furnace");
        // at tick 50 the 60-tick bar is 20 of 25 px, the 50-tick one restarts empty, the 70-tick one is 17 px
        assertEquals(List.of(new Blit(t, 0, 0, 0, 0, 176, 87), new Blit(t, 14, 38, 176, 56, 8, 32),
                new Blit(t, 46, 32, 176, 0, 12, 20), new Blit(t, 118, 32, 176, 0, 12, 17)), draw(jei, MULTI_TASK, iron, 50));
    }

    @Test
    void crusherPageShowsTheMachineTableAndSandToSilicon() {
        // Thirty crusher recipes, where raw iron gives 2 raw iron dust.
        page(JEI, CRUSHER, 30, ModItems.CRUSHER.get(), "CrusherScreen 80,35 22x15");
        FurnaceRecipe rawIron = find(JEI, CRUSHER, r -> in1(r, Items.RAW_IRON));
        assertEquals("[INPUT@56,35[1 minecraft:raw_iron], OUTPUT@116,35[2 smeltcraft:raw_iron_dust]]",
                layout(JEI, CRUSHER, rawIron));
        assertEquals("[INPUT@56,35[1 minecraft:sand], OUTPUT@116,35[1 smeltcraft:silicon_dust]]",
                layout(JEI, CRUSHER, find(JEI, CRUSHER, r -> in1(r, Items.SAND))));
        // At tick 75 the crusher's 22 px arrow is drawn 16 px wide.
        assertEquals(page88("crusher", 15, 20, 80, 35, 16, 15), draw(JEI, CRUSHER, rawIron, 75));
    }

    @Test
    void infusionPageShowsSixRecipesOnTheHighPressureBackground() {
        // The infusion page uses the high pressure background, so its draws match that page's
        // numbers.
        page(JEI, INFUSION_MACHINE, 6, ModItems.INFUSION_MACHINE.get(), "InfusionMachineScreen 80,35 24x15");
        InfusionMachineRecipe potion = find(JEI, INFUSION_MACHINE, r -> r.getInput2().is(Items.GOLD_INGOT) && r.getInput1().is(Items.POTION));
        // A potion plus 4 gold ingots gives the golden potion, and an apple plus 8 silver blocks
        // gives the enchanted silver apple.
        assertEquals("[INPUT@30,35[1 minecraft:potion], INPUT@56,35[4 minecraft:gold_ingot], OUTPUT@116,35[1 smeltcraft:golden_potion]]",
                layout(JEI, INFUSION_MACHINE, potion));
        assertEquals("[INPUT@30,35[1 minecraft:apple], INPUT@56,35[8 smeltcraft:silver_block], OUTPUT@116,35[1 smeltcraft:enchanted_silver_apple]]",
                layout(JEI, INFUSION_MACHINE, find(JEI, INFUSION_MACHINE, r -> r.getOutputs().get(0).is(ModItems.ENCHANTED_SILVER_APPLE.get()))));
        assertEquals(page88("high_pressure_furnace", 16, 19, 80, 35, 12, 15), draw(JEI, INFUSION_MACHINE, potion, 50));
    }

    @Test
    void dyePageShowsEveryRecolouringButTheSameColour() {
        page(JEI, DYE_MACHINE, 2248, ModItems.DYE_MACHINE.get(), "DyeMachineScreen 80,35 22x15");
        DyeMachineRecipe wool = find(JEI, DYE_MACHINE, r -> r.getInput1().is(Items.WHITE_WOOL) && r.getInput2().is(Items.RED_DYE));
        // The dye page puts its first input at x 32, two pixels right of the other two-input
        // pages.
        assertEquals("[INPUT@32,35[1 minecraft:white_wool], INPUT@56,35[1 minecraft:red_dye], OUTPUT@116,35[1 minecraft:red_wool]]",
                layout(JEI, DYE_MACHINE, wool));
        // Pink power boots with black dye give the plain power boots.
        assertEquals("[INPUT@32,35[1 smeltcraft:power_pink_boots], INPUT@56,35[1 minecraft:black_dye], OUTPUT@116,35[1 smeltcraft:power_boots]]",
                layout(JEI, DYE_MACHINE, find(JEI, DYE_MACHINE, r -> r.getInput1().getItem() == ModItems.POWER_PINK_BOOTS.get()
                        && r.getInput2().is(Items.BLACK_DYE))));
        // Red wool is the input of 15 recipes, one for each of the 16 colours except red itself.
        assertEquals(15, JEI.recipes.get(DYE_MACHINE).stream().filter(r -> ((DyeMachineRecipe) r).getInput1().is(Items.RED_WOOL)).count());
        assertEquals(page88("dye_machine", 15, 20, 80, 35, 11, 15), draw(JEI, DYE_MACHINE, wool, 50));
    }

    @Test
    void sawmillPageTurnsEachLogIntoSixPlanks() {
        // 21 recipes, each giving 6 planks. The click area is the 18x18 square at 83,34, and the
        // arrow drawn at tick 50 is 9 of its 18 px.
        page(JEI, SAWMILL, 21, ModItems.SAWMILL.get(), "SawmillScreen 83,34 18x18");
        FurnaceRecipe oak = find(JEI, SAWMILL, r -> in1(r, Items.OAK_LOG));
        assertEquals("[INPUT@56,35[1 minecraft:oak_log], OUTPUT@116,35[6 minecraft:oak_planks]]", layout(JEI, SAWMILL, oak));
        assertEquals("[INPUT@56,35[1 minecraft:warped_hyphae], OUTPUT@116,35[6 minecraft:warped_planks]]",
                layout(JEI, SAWMILL, find(JEI, SAWMILL, r -> in1(r, Items.WARPED_HYPHAE))));
        assertEquals(page88("sawmill", 15, 20, 83, 34, 9, 18), draw(JEI, SAWMILL, oak, 50));
    }

    @Test
    @SuppressWarnings("unchecked")
    void craftingPageShowsChargeCarryingRecipesAndTheBatonExtension() {
        Map<String, Integer> energy = new TreeMap<>();
        for (Object o : JEI.recipes.get(CRAFTING)) {
            // getResultItem is given null for registry access. Each result must implement
            // IEnergyItem, or the cast throws.
            ItemStack result = ((RecipeHolder<CraftingRecipe>) o).value().getResultItem(null);
            energy.put(((RecipeHolder<?>) o).id().getPath(), ((IEnergyItem) result.getItem()).getEnergy(result));
        }
        // Nine recipes, each id ending in _jei, where full results carry their item's energy and
        // empty ones carry 0.
        assertEquals(Map.of("electric_baton_full_jei", 2000, "electric_baton_empty_jei", 0, "carbon_fiber_helmet_full_jei", 20000,
                "electric_crossbow_full_jei", 10000, "electric_crossbow_empty_jei", 0, "nano_helmet_full_jei", 100000,
                "nano_chestplate_full_jei", 100000, "nano_leggings_full_jei", 100000, "nano_boots_full_jei", 100000), energy);
        var helmet = JEI.layout(CRAFTING, find(JEI, CRAFTING, h -> h.id().getPath().equals("carbon_fiber_helmet_full_jei"))).slots;
        // Slot 6 is the bottom-left grid cell at 1,37 and cycles two steel batteries.
        assertEquals("INPUT@1,37[1 smeltcraft:steel_battery, 1 smeltcraft:steel_battery]", helmet.get(6).toString());
        // Two batteries of 10000 each feed a helmet of 20000. They are read from the first stack
        // of slot 6, the second of slot 8 and the first of output slot 9.
        assertEquals(List.of(10000, 10000, 20000), List.of(helmet.get(6).stacks.get(0), helmet.get(8).stacks.get(1),
                helmet.get(9).stacks.get(0)).stream().map(s -> ((IEnergyItem) s.getItem()).getEnergy(s)).toList());

        // The extension is looked up by recipe class, and the cast is unchecked.
        var extension = (ICraftingCategoryExtension<CraftingRecipe>) JEI.craftingExtensions.get(ElectricBatonRecipe.class);
        var baton = new RecipeHolder<CraftingRecipe>(ResourceLocation.parse("smeltcraft:electric_baton"),
                new ElectricBatonRecipe(CraftingBookCategory.EQUIPMENT));
        // The baton recipe is 1 wide and 3 tall: two steel ingots over a copper battery in the
        // column at x 19, with the output at 95,19.
        assertEquals("1x3", extension.getWidth(baton) + "x" + extension.getHeight(baton));
        assertEquals("[INPUT@19,1[1 smeltcraft:steel_ingot], INPUT@19,19[1 smeltcraft:steel_ingot], INPUT@19,37[1 smeltcraft:copper_battery],"
                + " OUTPUT@95,19[1 smeltcraft:electric_baton]]", JEI.layout(CRAFTING, baton).slots.toString());
    }

    @Test
    void whiteAndPinkPowerArmourAreHidden() {
        // Exactly these eight items are hidden, in this order. The smeltcraft: prefix is cut from
        // each id.
        assertEquals(List.of("power_white_helmet", "power_white_chestplate", "power_white_leggings", "power_white_boots",
                "power_pink_helmet", "power_pink_chestplate", "power_pink_leggings", "power_pink_boots"),
                JEI.hiddenIngredients.get(VanillaTypes.ITEM_STACK).stream()
                        .map(s -> ((ItemStack) s).getItem().toString().substring("smeltcraft:".length())).toList());
    }
}
