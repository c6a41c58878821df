/*
 * Feeds JEI everything it needs to show this mod's machines: recipe categories, the recipes in
 * them, the machine items that run them, clickable arrows on machine screens, charge-based item
 * subtypes and a few hidden items. JEI finds the class through its annotation and calls each
 * overridden register method. The static RecipeType constants are the shared keys that tie one
 * category to its recipe list, its catalyst item and its screen click areas, so each machine must
 * use the same constant in all four places. Recipe lists come from private static builders. Some
 * of these read the client level's recipe manager, so their contents depend on whether a level is
 * loaded when JEI registers recipes.
 */
package com.talvivel.smeltcraft.jei;

import com.talvivel.smeltcraft.blockentity.CrusherBlockEntity;
import com.talvivel.smeltcraft.blocks.ModBlocks;
import com.talvivel.smeltcraft.crafting.ElectricBatonRecipe;
import com.talvivel.smeltcraft.items.CarbonFiberHelmetItem;
import com.talvivel.smeltcraft.items.CopperBattery;
import com.talvivel.smeltcraft.items.ElectricBaton;
import com.talvivel.smeltcraft.items.ElectricCrossbowItem;
import com.talvivel.smeltcraft.items.IronBattery;
import com.talvivel.smeltcraft.items.LuminiteBattery;
import com.talvivel.smeltcraft.items.ModItems;
import com.talvivel.smeltcraft.items.ModTags;
import com.talvivel.smeltcraft.items.PowerArmorItem;
import com.talvivel.smeltcraft.items.SteelBattery;
import com.talvivel.smeltcraft.screen.CrusherScreen;
import com.talvivel.smeltcraft.screen.DyeMachineScreen;
import com.talvivel.smeltcraft.screen.ElectricFurnaceScreen;
import com.talvivel.smeltcraft.screen.HighPressureFurnaceScreen;
import com.talvivel.smeltcraft.screen.InfusionMachineScreen;
import com.talvivel.smeltcraft.screen.MultiTaskFurnaceScreen;
import com.talvivel.smeltcraft.screen.SawmillScreen;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRuntimeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;
import mezz.jei.api.registration.IVanillaCategoryExtensionRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.neoforged.neoforge.common.Tags;

/**
 * JEI discovers and instantiates this class through the annotation, then calls the IModPlugin
 * hooks below; none of them is called from elsewhere in this class.
 */
@JeiPlugin
public class SmeltCraftJeiPlugin implements IModPlugin {

    /**
     * Returned by getPluginUid as this plugin's identity in JEI, under the "smeltcraft" namespace.
     */
    public static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("smeltcraft", "jei_plugin");

    /**
     * One RecipeType per machine. Four machines (high pressure, electric furnace, crusher,
     * sawmill) share the FurnaceRecipe record class and differ only by path. Each constant is
     * passed to its category, to addRecipes, to addRecipeCatalysts and to addRecipeClickArea, so
     * renaming the path in one place changes all of them together.
     */
    public static final RecipeType<FurnaceRecipe> HIGH_PRESSURE =
            RecipeType.create("smeltcraft", "high_pressure", FurnaceRecipe.class);
    public static final RecipeType<FurnaceRecipe> ELECTRIC_FURNACE =
            RecipeType.create("smeltcraft", "electric_furnace", FurnaceRecipe.class);
    /**
     * Unlike the other machines, the multi-task furnace shows vanilla SmeltingRecipe objects
     * directly, taken from the level in registerRecipes, rather than a FurnaceRecipe list built
     * here.
     */
    public static final RecipeType<SmeltingRecipe> MULTI_TASK =
            RecipeType.create("smeltcraft", "multi_task", SmeltingRecipe.class);
    public static final RecipeType<FurnaceRecipe> CRUSHER =
            RecipeType.create("smeltcraft", "crusher", FurnaceRecipe.class);
    /**
     * The infusion and dye machines each have their own recipe record class and a matching
     * category class.
     */
    public static final RecipeType<InfusionMachineRecipe> INFUSION_MACHINE =
            RecipeType.create("smeltcraft", "infusion_machine", InfusionMachineRecipe.class);
    public static final RecipeType<DyeMachineRecipe> DYE_MACHINE =
            RecipeType.create("smeltcraft", "dye_machine", DyeMachineRecipe.class);
    public static final RecipeType<FurnaceRecipe> SAWMILL =
            RecipeType.create("smeltcraft", "sawmill", FurnaceRecipe.class);

    /**
     * Background textures handed to the category constructors in registerCategories. There is no
     * separate infusion-machine texture: that category is given HIGH_PRESSURE_TEXTURE.
     */
    private static final ResourceLocation HIGH_PRESSURE_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("smeltcraft", "textures/gui/high_pressure_furnace_jei.png");
    private static final ResourceLocation ELECTRIC_FURNACE_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("smeltcraft", "textures/gui/electric_furnace_jei.png");
    private static final ResourceLocation MULTI_TASK_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("smeltcraft", "textures/gui/multi_task_furnace_jei.png");
    private static final ResourceLocation CRUSHER_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("smeltcraft", "textures/gui/crusher_jei.png");
    private static final ResourceLocation SAWMILL_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("smeltcraft", "textures/gui/sawmill_jei.png");
    private static final ResourceLocation DYE_MACHINE_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("smeltcraft", "textures/gui/dye_machine_jei.png");

    /**
     * JEI uses this id to tell this plugin apart from others, so it must stay stable.
     */
    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    /**
     * Makes charged and uncharged copies of the same item appear as separate JEI entries. Without
     * this, the full-energy outputs of the virtual crafting recipes in registerRecipes would merge
     * with empty ones.
     */
    @Override
    public void registerItemSubtypes(ISubtypeRegistration registration) {
        // One interpreter is shared by every energy item. The subtype key is the integer under
        // "Energy" in the stack's custom data. A stack with no custom data, or with custom data
        // but no "Energy" key, gives 0, the same key as a stack charged to exactly 0. Example: a
        // baton with Energy 1500 gives subtype 1500, and a freshly made baton gives 0.
        ISubtypeInterpreter<ItemStack> energyInterpreter = new ISubtypeInterpreter<>() {
            @Override
            public Object getSubtypeData(ItemStack stack, UidContext context) {
                var customData = stack.get(DataComponents.CUSTOM_DATA);
                if (customData != null && customData.copyTag().contains("Energy")) {
                    return customData.copyTag().getInt("Energy");
                }
                return 0;
            }

            @Override
            public String getLegacyStringSubtypeInfo(ItemStack stack, UidContext context) {
                var customData = stack.get(DataComponents.CUSTOM_DATA);
                if (customData != null && customData.copyTag().contains("Energy")) {
                    return String.valueOf(customData.copyTag().getInt("Energy"));
                }
                return "";
            }
        };

        // Registered for eleven items: the baton, four battery tiers, the carbon fiber helmet, the
        // crossbow and the four black power armor pieces. The white and pink power armor items are
        // not registered here.
        registration.registerSubtypeInterpreter(ModItems.ELECTRIC_BATON.get(), energyInterpreter);
        registration.registerSubtypeInterpreter(ModItems.COPPER_BATTERY.get(), energyInterpreter);
        registration.registerSubtypeInterpreter(ModItems.IRON_BATTERY.get(), energyInterpreter);
        registration.registerSubtypeInterpreter(ModItems.STEEL_BATTERY.get(), energyInterpreter);
        registration.registerSubtypeInterpreter(ModItems.LUMINITE_BATTERY.get(), energyInterpreter);
        registration.registerSubtypeInterpreter(ModItems.CARBON_FIBER_HELMET.get(), energyInterpreter);
        registration.registerSubtypeInterpreter(ModItems.ELECTRIC_CROSSBOW.get(), energyInterpreter);
        registration.registerSubtypeInterpreter(ModItems.POWER_HELMET.get(), energyInterpreter);
        registration.registerSubtypeInterpreter(ModItems.POWER_CHESTPLATE.get(), energyInterpreter);
        registration.registerSubtypeInterpreter(ModItems.POWER_LEGGINGS.get(), energyInterpreter);
        registration.registerSubtypeInterpreter(ModItems.POWER_BOOTS.get(), energyInterpreter);
    }

    /**
     * The category objects pair each RecipeType constant with a title translation key, an icon
     * stack, a texture and the shared IGuiHelper.
     */
    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        IGuiHelper guiHelper = registration.getJeiHelpers().getGuiHelper();
        // In each FurnaceRecipeCategory call, the four numbers after 176, 88 equal the arrow
        // rectangle given to addRecipeClickArea for the same machine in registerGuiHandlers. High
        // pressure uses 80, 35, 24, 15 there, and the sawmill uses 83, 34, 18, 18. Changing a
        // screen's arrow means updating both places.
        registration.addRecipeCategories(
                new FurnaceRecipeCategory(HIGH_PRESSURE, Component.translatable("jei.smeltcraft.high_pressure"),
                        new ItemStack(ModItems.HIGH_PRESSURE_FURNACE.get()),
                        HIGH_PRESSURE_TEXTURE, guiHelper,
                        true, false, true, false,
                        176, 88, 80, 35, 176, 0, 24, 15, 14, 16, 19, 54),
                new FurnaceRecipeCategory(ELECTRIC_FURNACE, Component.translatable("jei.smeltcraft.electric_furnace"),
                        new ItemStack(ModItems.ELECTRIC_FURNACE.get()),
                        ELECTRIC_FURNACE_TEXTURE, guiHelper,
                        false, false, true, false,
                        176, 88, 80, 35, 176, 0, 22, 15, 14, 15, 20, 54),
                new SmeltingRecipeCategory(MULTI_TASK, Component.translatable("jei.smeltcraft.multi_task"),
                        new ItemStack(ModItems.MULTI_TASK_FURNACE.get()),
                        MULTI_TASK_TEXTURE, guiHelper),
                new FurnaceRecipeCategory(CRUSHER, Component.translatable("jei.smeltcraft.crusher"),
                        new ItemStack(ModItems.CRUSHER.get()),
                        CRUSHER_TEXTURE, guiHelper,
                        false, false, true, false,
                        176, 88, 80, 35, 176, 0, 22, 15, 14, 15, 20, 54),
                new InfusionMachineRecipeCategory(INFUSION_MACHINE, Component.translatable("jei.smeltcraft.infusion_machine"),
                        new ItemStack(ModItems.INFUSION_MACHINE.get()),
                        HIGH_PRESSURE_TEXTURE, guiHelper),
                new DyeMachineRecipeCategory(DYE_MACHINE, Component.translatable("jei.smeltcraft.dye_machine"),
                        new ItemStack(ModItems.DYE_MACHINE.get()),
                        DYE_MACHINE_TEXTURE, guiHelper),
                new FurnaceRecipeCategory(SAWMILL, Component.translatable("jei.smeltcraft.sawmill"),
                        new ItemStack(ModItems.SAWMILL.get()),
                        SAWMILL_TEXTURE, guiHelper,
                        false, false, true, false,
                        176, 88, 83, 34, 176, 0, 18, 18, 14, 15, 20, 54));
    }

    /**
     * Each addRecipes call uses the same RecipeType constant as the category registered for it.
     * The vanilla crafting type receives nine extra recipes built here at the end.
     */
    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // The electric furnace list also depends on the client level, through
        // electricFurnaceRecipes.
        registration.addRecipes(HIGH_PRESSURE, highPressureRecipes());
        registration.addRecipes(ELECTRIC_FURNACE, electricFurnaceRecipes());
        // The client level is null when no world is loaded. In that case the multi-task category
        // gets no recipes at all, and the electric furnace list is empty too.
        var level = Minecraft.getInstance().level;
        if (level != null) {
            // Unwraps every smelting RecipeHolder into its SmeltingRecipe value, because
            // MULTI_TASK is typed on SmeltingRecipe rather than on the holder.
            var smeltingRecipes = level.getRecipeManager()
                    .getAllRecipesFor(net.minecraft.world.item.crafting.RecipeType.SMELTING)
                    .stream()
                    .map(RecipeHolder::value)
                    .toList();
            registration.addRecipes(MULTI_TASK, smeltingRecipes);
        }
        registration.addRecipes(CRUSHER, crusherRecipes());
        registration.addRecipes(INFUSION_MACHINE, infusionMachineRecipes());
        registration.addRecipes(DYE_MACHINE, dyeMachineRecipes());
        registration.addRecipes(SAWMILL, sawmillRecipes());

        // Electric Baton virtual recipes
        ItemStack fullBaton = new ItemStack(ModItems.ELECTRIC_BATON.get());
        // The full baton gets MAX_ENERGY written into it. The empty baton below gets no energy
        // written, so the subtype interpreter reads it as 0 and JEI shows the two outputs as
        // distinct entries.
        ElectricBaton.setEnergy(fullBaton, ElectricBaton.MAX_ENERGY);

        ItemStack emptyBaton = new ItemStack(ModItems.ELECTRIC_BATON.get());

        ItemStack fullBattery = new ItemStack(ModItems.COPPER_BATTERY.get());
        // This full copper battery becomes the 'B' ingredient of the charged recipe, so that
        // recipe only matches a battery carrying MAX_ENERGY.
        CopperBattery.setEnergyStatic(fullBattery, CopperBattery.MAX_ENERGY);

        // A one-column shaped layout: two steel ingots stacked above a battery. The charged
        // battery produces the charged baton.
        CraftingRecipe fullRecipe = registration.getJeiHelpers().getVanillaRecipeFactory()
                .createShapedRecipeBuilder(CraftingBookCategory.EQUIPMENT, List.of(fullBaton))
                .pattern("S")
                .pattern("S")
                .pattern("B")
                .define('S', Ingredient.of(ModItems.STEEL_INGOT.get()))
                .define('B', Ingredient.of(fullBattery))
                .build();

        // Same layout, but 'B' is the plain copper battery item with no energy set, and the output
        // is the uncharged baton.
        CraftingRecipe emptyRecipe = registration.getJeiHelpers().getVanillaRecipeFactory()
                .createShapedRecipeBuilder(CraftingBookCategory.EQUIPMENT, List.of(emptyBaton))
                .pattern("S")
                .pattern("S")
                .pattern("B")
                .define('S', Ingredient.of(ModItems.STEEL_INGOT.get()))
                .define('B', Ingredient.of(ModItems.COPPER_BATTERY.get()))
                .build();

        // Carbon Fiber Helmet virtual recipe
        ItemStack fullHelmet = new ItemStack(ModItems.CARBON_FIBER_HELMET.get());
        // The helmet output carries CarbonFiberHelmetItem.MAX_ENERGY, so it lands on the charged
        // subtype.
        CarbonFiberHelmetItem.setEnergy(fullHelmet, CarbonFiberHelmetItem.MAX_ENERGY);

        ItemStack fullSteelBattery1 = new ItemStack(ModItems.STEEL_BATTERY.get());
        // Two separately built full steel batteries, both set to SteelBattery.MAX_ENERGY. Both are
        // passed to the 'S' ingredient of the helmet recipe.
        SteelBattery.setEnergyStatic(fullSteelBattery1, SteelBattery.MAX_ENERGY);
        ItemStack fullSteelBattery2 = new ItemStack(ModItems.STEEL_BATTERY.get());
        SteelBattery.setEnergyStatic(fullSteelBattery2, SteelBattery.MAX_ENERGY);
        // Ingredient that accepts any glass pane
        Ingredient glassPaneAny = Ingredient.of(Tags.Items.GLASS_PANES);

        // Shaped layout: a carbon fiber ring around an iron helmet in the centre, a glass pane at
        // the bottom middle, and full steel batteries in the two bottom corners. Only this charged
        // version is registered.
        CraftingRecipe fullHelmetRecipe = registration.getJeiHelpers().getVanillaRecipeFactory()
                .createShapedRecipeBuilder(CraftingBookCategory.EQUIPMENT, List.of(fullHelmet))
                .pattern("CCC")
                .pattern("CHC")
                .pattern("SGS")
                .define('C', Ingredient.of(ModItems.CARBON_FIBER.get()))
                .define('H', Ingredient.of(Items.IRON_HELMET))
                .define('S', Ingredient.of(fullSteelBattery1, fullSteelBattery2))
                .define('G', glassPaneAny)
                .build();

        // Electric Crossbow virtual recipes
        ItemStack fullCrossbow = new ItemStack(ModItems.ELECTRIC_CROSSBOW.get());
        // The crossbow follows the baton's pattern: the full output has energy set, while the
        // empty output is left untouched so it reads as subtype 0.
        ElectricCrossbowItem.setEnergyStatic(fullCrossbow, ElectricCrossbowItem.MAX_ENERGY);

        ItemStack emptyCrossbow = new ItemStack(ModItems.ELECTRIC_CROSSBOW.get());

        ItemStack fullIronBattery1 = new ItemStack(ModItems.IRON_BATTERY.get());
        IronBattery.setEnergyStatic(fullIronBattery1, IronBattery.MAX_ENERGY);
        ItemStack fullIronBattery2 = new ItemStack(ModItems.IRON_BATTERY.get());
        IronBattery.setEnergyStatic(fullIronBattery2, IronBattery.MAX_ENERGY);

        // Layout: steel ingots on top and sides, a vanilla crossbow in the centre, steel at the
        // bottom middle, and full iron batteries in the bottom corners.
        CraftingRecipe fullCrossbowRecipe = registration.getJeiHelpers().getVanillaRecipeFactory()
                .createShapedRecipeBuilder(CraftingBookCategory.EQUIPMENT, List.of(fullCrossbow))
                .pattern(" S ")
                .pattern("SXS")
                .pattern("BSB")
                .define('S', Ingredient.of(ModItems.STEEL_INGOT.get()))
                .define('X', Ingredient.of(Items.CROSSBOW))
                .define('B', Ingredient.of(fullIronBattery1, fullIronBattery2))
                .build();

        // The empty variant keeps the same grid but takes the plain iron battery item and yields
        // the uncharged crossbow.
        CraftingRecipe emptyCrossbowRecipe = registration.getJeiHelpers().getVanillaRecipeFactory()
                .createShapedRecipeBuilder(CraftingBookCategory.EQUIPMENT, List.of(emptyCrossbow))
                .pattern(" S ")
                .pattern("SXS")
                .pattern("BSB")
                .define('S', Ingredient.of(ModItems.STEEL_INGOT.get()))
                .define('X', Ingredient.of(Items.CROSSBOW))
                .define('B', Ingredient.of(ModItems.IRON_BATTERY.get()))
                .build();

        // Nano Armor virtual recipes (Power Armor)
        ItemStack fullLuminiteBattery = new ItemStack(ModItems.LUMINITE_BATTERY.get());
        // Built once and shared by all four armor recipes. The full luminite battery ingredient
        // only shows a battery at LuminiteBattery.MAX_ENERGY.
        LuminiteBattery.setEnergyStatic(fullLuminiteBattery, LuminiteBattery.MAX_ENERGY);
        Ingredient luminiteFull = Ingredient.of(fullLuminiteBattery);
        Ingredient carbonFiber = Ingredient.of(ModItems.CARBON_FIBER.get());
        Ingredient luminiteIngots = Ingredient.of(ModTags.LUMINITE_INGOTS);
        Ingredient advancedProcessor = Ingredient.of(ModItems.ADVANCED_PROCESSOR.get());

        // Helmet
        CraftingRecipe fullHelmetArmor = nanoArmorRecipe(registration,
                new ItemStack(ModItems.POWER_HELMET.get()), PowerArmorItem.MAX_ENERGY, ModItems.REINFORCED_NETHERITE_HELMET.get(),
                carbonFiber, luminiteIngots, luminiteFull, advancedProcessor);

        // Chestplate
        CraftingRecipe fullChestplateArmor = nanoArmorRecipe(registration,
                new ItemStack(ModItems.POWER_CHESTPLATE.get()), PowerArmorItem.MAX_ENERGY, ModItems.REINFORCED_NETHERITE_CHESTPLATE.get(),
                carbonFiber, luminiteIngots, luminiteFull, advancedProcessor);

        // Leggings
        CraftingRecipe fullLeggingsArmor = nanoArmorRecipe(registration,
                new ItemStack(ModItems.POWER_LEGGINGS.get()), PowerArmorItem.MAX_ENERGY, ModItems.REINFORCED_NETHERITE_LEGGINGS.get(),
                carbonFiber, luminiteIngots, luminiteFull, advancedProcessor);

        // Boots
        CraftingRecipe fullBootsArmor = nanoArmorRecipe(registration,
                new ItemStack(ModItems.POWER_BOOTS.get()), PowerArmorItem.MAX_ENERGY, ModItems.REINFORCED_NETHERITE_BOOTS.get(),
                carbonFiber, luminiteIngots, luminiteFull, advancedProcessor);

        // Wrapping the vanilla crafting type makes these nine recipes appear in JEI's normal
        // crafting category. Each RecipeHolder needs its own id; two holders with the same id
        // would clash.
        var craftingType = RecipeType.createFromVanilla(net.minecraft.world.item.crafting.RecipeType.CRAFTING);
        registration.addRecipes(craftingType, List.of(
                new RecipeHolder<>(ResourceLocation.fromNamespaceAndPath("smeltcraft", "electric_baton_full_jei"), fullRecipe),
                new RecipeHolder<>(ResourceLocation.fromNamespaceAndPath("smeltcraft", "electric_baton_empty_jei"), emptyRecipe),
                new RecipeHolder<>(ResourceLocation.fromNamespaceAndPath("smeltcraft", "carbon_fiber_helmet_full_jei"), fullHelmetRecipe),
                new RecipeHolder<>(ResourceLocation.fromNamespaceAndPath("smeltcraft", "electric_crossbow_full_jei"), fullCrossbowRecipe),
                new RecipeHolder<>(ResourceLocation.fromNamespaceAndPath("smeltcraft", "electric_crossbow_empty_jei"), emptyCrossbowRecipe),
                new RecipeHolder<>(ResourceLocation.fromNamespaceAndPath("smeltcraft", "nano_helmet_full_jei"), fullHelmetArmor),
                new RecipeHolder<>(ResourceLocation.fromNamespaceAndPath("smeltcraft", "nano_chestplate_full_jei"), fullChestplateArmor),
                new RecipeHolder<>(ResourceLocation.fromNamespaceAndPath("smeltcraft", "nano_leggings_full_jei"), fullLeggingsArmor),
                new RecipeHolder<>(ResourceLocation.fromNamespaceAndPath("smeltcraft", "nano_boots_full_jei"), fullBootsArmor)
        ));
    }

    /**
     * Each machine item is listed as the catalyst for its own type, so looking up the item in JEI
     * leads to its recipes.
     */
    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        registration.addRecipeCatalysts(HIGH_PRESSURE, ModItems.HIGH_PRESSURE_FURNACE.get());
        registration.addRecipeCatalysts(ELECTRIC_FURNACE, ModItems.ELECTRIC_FURNACE.get());
        registration.addRecipeCatalysts(MULTI_TASK, ModItems.MULTI_TASK_FURNACE.get());
        registration.addRecipeCatalysts(CRUSHER, ModItems.CRUSHER.get());
        registration.addRecipeCatalysts(INFUSION_MACHINE, ModItems.INFUSION_MACHINE.get());
        registration.addRecipeCatalysts(DYE_MACHINE, ModItems.DYE_MACHINE.get());
        registration.addRecipeCatalysts(SAWMILL, ModItems.SAWMILL.get());
    }

    /**
     * The click-area rectangles are x, y, width, height relative to each screen, and clicking them
     * opens the given recipe type.
     */
    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {
        // High Pressure Furnace: arrow at (80, 35), 24x15
        registration.addRecipeClickArea(HighPressureFurnaceScreen.class, 80, 35, 24, 15, HIGH_PRESSURE);
        // Electric Furnace: arrow at (80, 35), 22x15
        registration.addRecipeClickArea(ElectricFurnaceScreen.class, 80, 35, 22, 15, ELECTRIC_FURNACE);
        // Multi-Task Furnace: 3 areas at x=46, 82, 118, y=32, 12x25 each
        registration.addRecipeClickArea(MultiTaskFurnaceScreen.class, 46, 32, 12, 25, MULTI_TASK);
        // The multi-task screen has three separate areas, 36 pixels apart on x, and all three open
        // the same MULTI_TASK type.
        registration.addRecipeClickArea(MultiTaskFurnaceScreen.class, 82, 32, 12, 25, MULTI_TASK);
        registration.addRecipeClickArea(MultiTaskFurnaceScreen.class, 118, 32, 12, 25, MULTI_TASK);
        // Crusher: arrow at (80, 35), 22x15
        registration.addRecipeClickArea(CrusherScreen.class, 80, 35, 22, 15, CRUSHER);
        // Infusion Machine: arrow at (80, 35), 24x15
        registration.addRecipeClickArea(InfusionMachineScreen.class, 80, 35, 24, 15, INFUSION_MACHINE);
        // Dye Machine: arrow at (80, 35), 22x15
        registration.addRecipeClickArea(DyeMachineScreen.class, 80, 35, 22, 15, DYE_MACHINE);
        // Sawmill: arrow at (83, 34), 18x18
        registration.addRecipeClickArea(SawmillScreen.class, 83, 34, 18, 18, SAWMILL);
    }

    /**
     * Runs after recipes are registered and strips the eight white and pink power armor stacks
     * from JEI's ingredient list. The black pieces stay visible.
     */
    @Override
    public void registerRuntime(IRuntimeRegistration registration) {
        // Hide white and pink power armor from JEI
        List<ItemStack> hidden = List.of(
                new ItemStack(ModItems.POWER_WHITE_HELMET.get()),
                new ItemStack(ModItems.POWER_WHITE_CHESTPLATE.get()),
                new ItemStack(ModItems.POWER_WHITE_LEGGINGS.get()),
                new ItemStack(ModItems.POWER_WHITE_BOOTS.get()),
                new ItemStack(ModItems.POWER_PINK_HELMET.get()),
                new ItemStack(ModItems.POWER_PINK_CHESTPLATE.get()),
                new ItemStack(ModItems.POWER_PINK_LEGGINGS.get()),
                new ItemStack(ModItems.POWER_PINK_BOOTS.get())
        );
        // Removal is by ItemStack, so these plain stacks with no custom data are what JEI matches
        // against.
        registration.getIngredientManager().removeIngredientsAtRuntime(VanillaTypes.ITEM_STACK, hidden);
    }

    /**
     * Attaches ElectricBatonJEIExtension to the vanilla crafting category, for recipes of class
     * ElectricBatonRecipe.
     */
    @Override
    public void registerVanillaCategoryExtensions(IVanillaCategoryExtensionRegistration registration) {
        var craftingCategory = registration.getCraftingCategory();
        craftingCategory.addExtension(ElectricBatonRecipe.class, new ElectricBatonJEIExtension());
    }

    // ==================== Recipe generation ====================

    private static List<FurnaceRecipe> highPressureRecipes() {
        // Two counted inputs and one output each. For example, 2 coal plus 1 iron ingot gives 1
        // steel ingot, and 3 obsidian plus a ghast tear gives crying obsidian.
        List<FurnaceRecipe> list = new ArrayList<>();
        list.add(two(Items.OBSIDIAN, 1, Items.COAL_BLOCK, 1, Items.DIAMOND, 1));
        list.add(two(Items.NETHERRACK, 1, Items.BONE_BLOCK, 1, Items.ANCIENT_DEBRIS, 1));
        list.add(two(Items.COAL, 2, Items.IRON_INGOT, 1, ModItems.STEEL_INGOT.get(), 1));
        list.add(two(Items.OBSIDIAN, 3, Items.GHAST_TEAR, 1, Items.CRYING_OBSIDIAN, 1));
        list.add(two(Items.COAL, 1, Items.COAL, 1, ModItems.CARBON_FIBER.get(), 1));
        list.add(two(ModItems.SILICON_DUST.get(), 1, ModItems.SILICON_DUST.get(), 1, ModItems.SILICON_INGOT.get(), 1));
        return list;
    }

    /**
     * Builds a FurnaceRecipe with both input slots filled at the given counts and a single output
     * stack of count oc.
     */
    private static FurnaceRecipe two(Item in1, int c1, Item in2, int c2, Item output, int oc) {
        return new FurnaceRecipe(new ItemStack(in1, c1), new ItemStack(in2, c2), List.of(new ItemStack(output, oc)));
    }

    /**
     * Turns each vanilla smelting recipe into one single-input FurnaceRecipe per matching stack,
     * with the second slot left EMPTY. A smelting recipe whose ingredient matches three items
     * yields three entries that share the same result.
     */
    private static List<FurnaceRecipe> electricFurnaceRecipes() {
        List<FurnaceRecipe> list = new ArrayList<>();
        var level = Minecraft.getInstance().level;
        if (level != null) {
            for (RecipeHolder<SmeltingRecipe> holder : level.getRecipeManager()
                    .getAllRecipesFor(net.minecraft.world.item.crafting.RecipeType.SMELTING)) {
                SmeltingRecipe recipe = holder.value();
                // Only the first ingredient is read, which is enough for smelting recipes since
                // they have one input.
                Ingredient ing = recipe.getIngredients().get(0);
                ItemStack result = recipe.getResultItem(level.registryAccess());
                for (ItemStack in : ing.getItems()) {
                    // Both the input and the result are copied per entry, so no two FurnaceRecipes
                    // hold the same ItemStack instance.
                    list.add(new FurnaceRecipe(in.copy(), ItemStack.EMPTY, List.of(result.copy())));
                }
            }
        }
        return list;
    }

    /**
     * Mirrors the CrusherBlockEntity crushing map: each key item becomes the input, and the
     * value's output and count become the result.
     */
    private static List<FurnaceRecipe> crusherRecipes() {
        List<FurnaceRecipe> list = new ArrayList<>();
        for (var entry : CrusherBlockEntity.getCrushingRecipes().entrySet()) {
            list.add(new FurnaceRecipe(new ItemStack(entry.getKey()), ItemStack.EMPTY,
                    List.of(new ItemStack(entry.getValue().output(), entry.getValue().count()))));
        }
        // Sand to silicon dust is appended after the map entries, so it shows here whether or not
        // the map contains sand.
        list.add(new FurnaceRecipe(new ItemStack(Items.SAND), ItemStack.EMPTY,
                List.of(new ItemStack(ModItems.SILICON_DUST.get()))));
        return list;
    }

    /**
     * Each recipe is a base item plus a counted additive. For example, an apple with 8 gold ingots
     * gives a golden apple, while an apple with 8 gold blocks gives an enchanted golden apple. The
     * silver recipes mirror this with silver ingots and silver blocks.
     */
    private static List<InfusionMachineRecipe> infusionMachineRecipes() {
        List<InfusionMachineRecipe> list = new ArrayList<>();
        ItemStack silver4 = new ItemStack(ModItems.SILVER_INGOT.get(), 4);
        ItemStack gold4 = new ItemStack(Items.GOLD_INGOT, 4);
        ItemStack gold8b = new ItemStack(Items.GOLD_BLOCK, 8);
        ItemStack gold8i = new ItemStack(Items.GOLD_INGOT, 8);
        ItemStack silver8i = new ItemStack(ModItems.SILVER_INGOT.get(), 8);
        ItemStack silver8b = new ItemStack(ModBlocks.SILVER_BLOCK.get(), 8);
        // Both potion recipes start from a plain Items.POTION stack with no potion contents set,
        // and take 4 gold or 4 silver ingots as the additive.
        list.add(new InfusionMachineRecipe(new ItemStack(Items.POTION), gold4,
                List.of(new ItemStack(ModItems.GOLDEN_POTION.get()))));
        list.add(new InfusionMachineRecipe(new ItemStack(Items.POTION), silver4,
                List.of(new ItemStack(ModItems.MITHRIL_POTION.get()))));
        list.add(new InfusionMachineRecipe(new ItemStack(Items.APPLE), gold8b,
                List.of(new ItemStack(Items.ENCHANTED_GOLDEN_APPLE))));
        list.add(new InfusionMachineRecipe(new ItemStack(Items.APPLE), gold8i,
                List.of(new ItemStack(Items.GOLDEN_APPLE))));
        list.add(new InfusionMachineRecipe(new ItemStack(Items.APPLE), silver8i,
                List.of(new ItemStack(ModItems.SILVER_APPLE.get()))));
        list.add(new InfusionMachineRecipe(new ItemStack(Items.APPLE), silver8b,
                List.of(new ItemStack(ModItems.ENCHANTED_SILVER_APPLE.get()))));
        return list;
    }

    private static List<DyeMachineRecipe> dyeMachineRecipes() {
        List<DyeMachineRecipe> list = new ArrayList<>();

        // The colour order of this array is the contract for every variant array below, because
        // woolDyeing pairs dyes[i] with variants[i]. Each variant array must list the same 16
        // colours in the same order and be at least as long as dyes, or indexing by the dye index
        // runs past its end.
        Item[] dyes = {
            Items.WHITE_DYE, Items.ORANGE_DYE, Items.MAGENTA_DYE, Items.LIGHT_BLUE_DYE,
            Items.YELLOW_DYE, Items.LIME_DYE, Items.PINK_DYE, Items.GRAY_DYE,
            Items.LIGHT_GRAY_DYE, Items.CYAN_DYE, Items.PURPLE_DYE, Items.BLUE_DYE,
            Items.BROWN_DYE, Items.GREEN_DYE, Items.RED_DYE, Items.BLACK_DYE
        };

        // Wool dyeing
        Item[] wool = {
            Items.WHITE_WOOL, Items.ORANGE_WOOL, Items.MAGENTA_WOOL, Items.LIGHT_BLUE_WOOL,
            Items.YELLOW_WOOL, Items.LIME_WOOL, Items.PINK_WOOL, Items.GRAY_WOOL,
            Items.LIGHT_GRAY_WOOL, Items.CYAN_WOOL, Items.PURPLE_WOOL, Items.BLUE_WOOL,
            Items.BROWN_WOOL, Items.GREEN_WOOL, Items.RED_WOOL, Items.BLACK_WOOL
        };
        Item[] terracotta = {
            Items.WHITE_TERRACOTTA, Items.ORANGE_TERRACOTTA, Items.MAGENTA_TERRACOTTA, Items.LIGHT_BLUE_TERRACOTTA,
            Items.YELLOW_TERRACOTTA, Items.LIME_TERRACOTTA, Items.PINK_TERRACOTTA, Items.GRAY_TERRACOTTA,
            Items.LIGHT_GRAY_TERRACOTTA, Items.CYAN_TERRACOTTA, Items.PURPLE_TERRACOTTA, Items.BLUE_TERRACOTTA,
            Items.BROWN_TERRACOTTA, Items.GREEN_TERRACOTTA, Items.RED_TERRACOTTA, Items.BLACK_TERRACOTTA
        };
        Item[] carpet = {
            Items.WHITE_CARPET, Items.ORANGE_CARPET, Items.MAGENTA_CARPET, Items.LIGHT_BLUE_CARPET,
            Items.YELLOW_CARPET, Items.LIME_CARPET, Items.PINK_CARPET, Items.GRAY_CARPET,
            Items.LIGHT_GRAY_CARPET, Items.CYAN_CARPET, Items.PURPLE_CARPET, Items.BLUE_CARPET,
            Items.BROWN_CARPET, Items.GREEN_CARPET, Items.RED_CARPET, Items.BLACK_CARPET
        };
        Item[] glass = {
            Items.WHITE_STAINED_GLASS, Items.ORANGE_STAINED_GLASS, Items.MAGENTA_STAINED_GLASS,
            Items.LIGHT_BLUE_STAINED_GLASS, Items.YELLOW_STAINED_GLASS, Items.LIME_STAINED_GLASS,
            Items.PINK_STAINED_GLASS, Items.GRAY_STAINED_GLASS, Items.LIGHT_GRAY_STAINED_GLASS,
            Items.CYAN_STAINED_GLASS, Items.PURPLE_STAINED_GLASS, Items.BLUE_STAINED_GLASS,
            Items.BROWN_STAINED_GLASS, Items.GREEN_STAINED_GLASS, Items.RED_STAINED_GLASS,
            Items.BLACK_STAINED_GLASS
        };
        Item[] glassPane = {
            Items.WHITE_STAINED_GLASS_PANE, Items.ORANGE_STAINED_GLASS_PANE,
            Items.MAGENTA_STAINED_GLASS_PANE, Items.LIGHT_BLUE_STAINED_GLASS_PANE,
            Items.YELLOW_STAINED_GLASS_PANE, Items.LIME_STAINED_GLASS_PANE,
            Items.PINK_STAINED_GLASS_PANE, Items.GRAY_STAINED_GLASS_PANE,
            Items.LIGHT_GRAY_STAINED_GLASS_PANE, Items.CYAN_STAINED_GLASS_PANE,
            Items.PURPLE_STAINED_GLASS_PANE, Items.BLUE_STAINED_GLASS_PANE,
            Items.BROWN_STAINED_GLASS_PANE, Items.GREEN_STAINED_GLASS_PANE,
            Items.RED_STAINED_GLASS_PANE, Items.BLACK_STAINED_GLASS_PANE
        };
        Item[] concretePowder = {
            Items.WHITE_CONCRETE_POWDER, Items.ORANGE_CONCRETE_POWDER,
            Items.MAGENTA_CONCRETE_POWDER, Items.LIGHT_BLUE_CONCRETE_POWDER,
            Items.YELLOW_CONCRETE_POWDER, Items.LIME_CONCRETE_POWDER,
            Items.PINK_CONCRETE_POWDER, Items.GRAY_CONCRETE_POWDER,
            Items.LIGHT_GRAY_CONCRETE_POWDER, Items.CYAN_CONCRETE_POWDER,
            Items.PURPLE_CONCRETE_POWDER, Items.BLUE_CONCRETE_POWDER,
            Items.BROWN_CONCRETE_POWDER, Items.GREEN_CONCRETE_POWDER,
            Items.RED_CONCRETE_POWDER, Items.BLACK_CONCRETE_POWDER
        };
        Item[] concrete = {
            Items.WHITE_CONCRETE, Items.ORANGE_CONCRETE, Items.MAGENTA_CONCRETE,
            Items.LIGHT_BLUE_CONCRETE, Items.YELLOW_CONCRETE, Items.LIME_CONCRETE,
            Items.PINK_CONCRETE, Items.GRAY_CONCRETE, Items.LIGHT_GRAY_CONCRETE,
            Items.CYAN_CONCRETE, Items.PURPLE_CONCRETE, Items.BLUE_CONCRETE,
            Items.BROWN_CONCRETE, Items.GREEN_CONCRETE, Items.RED_CONCRETE,
            Items.BLACK_CONCRETE
        };
        Item[] candle = {
            Items.WHITE_CANDLE, Items.ORANGE_CANDLE, Items.MAGENTA_CANDLE,
            Items.LIGHT_BLUE_CANDLE, Items.YELLOW_CANDLE, Items.LIME_CANDLE,
            Items.PINK_CANDLE, Items.GRAY_CANDLE, Items.LIGHT_GRAY_CANDLE,
            Items.CYAN_CANDLE, Items.PURPLE_CANDLE, Items.BLUE_CANDLE,
            Items.BROWN_CANDLE, Items.GREEN_CANDLE, Items.RED_CANDLE,
            Items.BLACK_CANDLE
        };
        Item[] bed = {
            Items.WHITE_BED, Items.ORANGE_BED, Items.MAGENTA_BED,
            Items.LIGHT_BLUE_BED, Items.YELLOW_BED, Items.LIME_BED,
            Items.PINK_BED, Items.GRAY_BED, Items.LIGHT_GRAY_BED,
            Items.CYAN_BED, Items.PURPLE_BED, Items.BLUE_BED,
            Items.BROWN_BED, Items.GREEN_BED, Items.RED_BED,
            Items.BLACK_BED
        };

        // Each family produces 16 inputs × 15 other colours = 240 recipes, so these nine calls add
        // 2160 recipes in total.
        list.addAll(woolDyeing(dyes, wool));
        list.addAll(woolDyeing(dyes, terracotta));
        list.addAll(woolDyeing(dyes, carpet));
        list.addAll(woolDyeing(dyes, glass));
        list.addAll(woolDyeing(dyes, glassPane));
        list.addAll(woolDyeing(dyes, concretePowder));
        list.addAll(woolDyeing(dyes, concrete));
        list.addAll(woolDyeing(dyes, candle));
        list.addAll(woolDyeing(dyes, bed));

        // Leather armor dyeing
        Item[] leather = {Items.LEATHER_HELMET, Items.LEATHER_CHESTPLATE,
                Items.LEATHER_LEGGINGS, Items.LEATHER_BOOTS};
        // Every leather piece pairs with every dye: 4 × 16 = 64 recipes. The output is a new stack
        // of the same armor item with no colour data set here, so JEI shows the result undyed.
        for (Item armor : leather) {
            for (Item dye : dyes) {
                list.add(new DyeMachineRecipe(new ItemStack(armor), new ItemStack(dye),
                        List.of(new ItemStack(armor))));
            }
        }

        // Power Armor dyeing: black <-> white <-> pink
        list.addAll(powerDyeing(ModItems.POWER_HELMET.get(),
                ModItems.POWER_WHITE_HELMET.get(), ModItems.POWER_PINK_HELMET.get()));
        list.addAll(powerDyeing(ModItems.POWER_CHESTPLATE.get(),
                ModItems.POWER_WHITE_CHESTPLATE.get(), ModItems.POWER_PINK_CHESTPLATE.get()));
        list.addAll(powerDyeing(ModItems.POWER_LEGGINGS.get(),
                ModItems.POWER_WHITE_LEGGINGS.get(), ModItems.POWER_PINK_LEGGINGS.get()));
        list.addAll(powerDyeing(ModItems.POWER_BOOTS.get(),
                ModItems.POWER_WHITE_BOOTS.get(), ModItems.POWER_PINK_BOOTS.get()));

        return list;
    }

    /**
     * Covers every ordered pair of the three colours, six recipes. Each target colour is reached
     * by its dye (white dye to white, pink dye to pink, black dye to black), and no recipe maps a
     * colour to itself.
     */
    private static List<DyeMachineRecipe> powerDyeing(Item black, Item white, Item pink) {
        List<DyeMachineRecipe> list = new ArrayList<>();
        list.add(new DyeMachineRecipe(new ItemStack(black), new ItemStack(Items.WHITE_DYE), List.of(new ItemStack(white))));
        list.add(new DyeMachineRecipe(new ItemStack(black), new ItemStack(Items.PINK_DYE), List.of(new ItemStack(pink))));
        list.add(new DyeMachineRecipe(new ItemStack(white), new ItemStack(Items.BLACK_DYE), List.of(new ItemStack(black))));
        list.add(new DyeMachineRecipe(new ItemStack(white), new ItemStack(Items.PINK_DYE), List.of(new ItemStack(pink))));
        list.add(new DyeMachineRecipe(new ItemStack(pink), new ItemStack(Items.BLACK_DYE), List.of(new ItemStack(black))));
        list.add(new DyeMachineRecipe(new ItemStack(pink), new ItemStack(Items.WHITE_DYE), List.of(new ItemStack(white))));
        return list;
    }

    /**
     * For each input variant at index wi, the loop tries every dye index di and outputs the
     * variant at di. One `in` stack instance is built per input and reused across all 15 of its
     * recipes.
     */
    private static List<DyeMachineRecipe> woolDyeing(Item[] dyes, Item[] allVariants) {
        List<DyeMachineRecipe> list = new ArrayList<>();
        for (int wi = 0; wi < allVariants.length; wi++) {
            ItemStack in = new ItemStack(allVariants[wi]);
            for (int di = 0; di < dyes.length; di++) {
                // Example: white wool (wi 0) with orange dye (di 1) gives orange wool. With di 0
                // the output is white wool again, which the next line skips.
                ItemStack out = new ItemStack(allVariants[di]);
                // Comparing items rather than indices keeps the skip correct even if an array
                // lists the same item twice.
                if (out.getItem() == in.getItem()) continue; // same color, skip
                list.add(new DyeMachineRecipe(in, new ItemStack(dyes[di]), List.of(out)));
            }
        }
        return list;
    }

    /**
     * One log-like block gives 6 planks of its wood type. Logs, bamboo blocks, nether stems, wood
     * blocks and hyphae map to the plank of their own wood.
     */
    private static List<FurnaceRecipe> sawmillRecipes() {
        List<FurnaceRecipe> list = new ArrayList<>();
        list.add(sawmill(Items.OAK_LOG, Items.OAK_PLANKS));
        list.add(sawmill(Items.SPRUCE_LOG, Items.SPRUCE_PLANKS));
        list.add(sawmill(Items.BIRCH_LOG, Items.BIRCH_PLANKS));
        list.add(sawmill(Items.JUNGLE_LOG, Items.JUNGLE_PLANKS));
        list.add(sawmill(Items.ACACIA_LOG, Items.ACACIA_PLANKS));
        list.add(sawmill(Items.DARK_OAK_LOG, Items.DARK_OAK_PLANKS));
        list.add(sawmill(Items.MANGROVE_LOG, Items.MANGROVE_PLANKS));
        list.add(sawmill(Items.CHERRY_LOG, Items.CHERRY_PLANKS));
        list.add(sawmill(Items.BAMBOO_BLOCK, Items.BAMBOO_PLANKS));
        // Nether stems
        list.add(sawmill(Items.CRIMSON_STEM, Items.CRIMSON_PLANKS));
        list.add(sawmill(Items.WARPED_STEM, Items.WARPED_PLANKS));
        // Wood and hyphae blocks
        list.add(sawmill(Items.OAK_WOOD, Items.OAK_PLANKS));
        list.add(sawmill(Items.SPRUCE_WOOD, Items.SPRUCE_PLANKS));
        list.add(sawmill(Items.BIRCH_WOOD, Items.BIRCH_PLANKS));
        list.add(sawmill(Items.JUNGLE_WOOD, Items.JUNGLE_PLANKS));
        list.add(sawmill(Items.ACACIA_WOOD, Items.ACACIA_PLANKS));
        list.add(sawmill(Items.DARK_OAK_WOOD, Items.DARK_OAK_PLANKS));
        list.add(sawmill(Items.MANGROVE_WOOD, Items.MANGROVE_PLANKS));
        list.add(sawmill(Items.CHERRY_WOOD, Items.CHERRY_PLANKS));
        list.add(sawmill(Items.CRIMSON_HYPHAE, Items.CRIMSON_PLANKS));
        list.add(sawmill(Items.WARPED_HYPHAE, Items.WARPED_PLANKS));
        return list;
    }

    /**
     * The second input is EMPTY and the plank count is fixed at 6 for every sawmill entry.
     */
    private static FurnaceRecipe sawmill(Item log, Item planks) {
        return new FurnaceRecipe(new ItemStack(log), ItemStack.EMPTY,
                List.of(new ItemStack(planks, 6)));
    }

    /** Creates a Nano Armor crafting recipe whose output holds the given energy. */
    private static CraftingRecipe nanoArmorRecipe(IRecipeRegistration reg, ItemStack output, int energy,
                                                   Item core, Ingredient carbonFiber, Ingredient luminiteIngots,
                                                   Ingredient luminiteFull, Ingredient advancedProcessor) {
        // Writes the energy into the caller's output stack before it is wrapped as the recipe
        // result. The stack is changed in place, so callers pass a new stack each time. The grid
        // puts carbon fiber on both sides of the top two rows, a luminite ingot at top centre, the
        // core armor piece in the middle, full luminite batteries in the bottom corners and the
        // advanced processor at bottom centre.
        PowerArmorItem.setEnergy(output, energy);
        return reg.getJeiHelpers().getVanillaRecipeFactory()
                .createShapedRecipeBuilder(CraftingBookCategory.EQUIPMENT, List.of(output))
                .pattern("CLC")
                .pattern("CRC")
                .pattern("BAB")
                .define('C', carbonFiber)
                .define('L', luminiteIngots)
                .define('R', Ingredient.of(core))
                .define('B', luminiteFull)
                .define('A', advancedProcessor)
                .build();
    }
}
