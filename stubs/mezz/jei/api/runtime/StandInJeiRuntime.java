// Stand-in for JEI's runtime: runs plugins' register methods in JEI's order and records what they register.
package mezz.jei.api.runtime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.StandInRecipeLayout;
import mezz.jei.api.gui.ingredient.StandInCraftingGridHelper;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.helpers.StandInGuiHelper;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.category.extensions.vanilla.crafting.ICraftingCategoryExtension;
import mezz.jei.api.recipe.category.extensions.vanilla.crafting.IExtendableCraftingRecipeCategory;
import mezz.jei.api.recipe.vanilla.IJeiShapedRecipeBuilder;
import mezz.jei.api.recipe.vanilla.IVanillaRecipeFactory;
import mezz.jei.api.recipe.vanilla.StandInShapedRecipeBuilder;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRuntimeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;
import mezz.jei.api.registration.IVanillaCategoryExtensionRegistration;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.ItemLike;

public class StandInJeiRuntime implements ISubtypeRegistration, IRecipeCategoryRegistration,
        IVanillaCategoryExtensionRegistration, IExtendableCraftingRecipeCategory, IRecipeRegistration,
        IRecipeCatalystRegistration, IGuiHandlerRegistration, IRuntimeRegistration, IIngredientManager,
        IJeiHelpers, IVanillaRecipeFactory {

    /** JEI's own crafting category id; its recipes are RecipeHolder<CraftingRecipe>. */
    public static final ResourceLocation CRAFTING = ResourceLocation.withDefaultNamespace("crafting");

    public record ClickArea(Class<?> screenClass, int x, int y, int width, int height, List<RecipeType<?>> recipeTypes) {
    }

    public final List<ResourceLocation> plugins = new ArrayList<>();
    public final Map<Item, ISubtypeInterpreter<ItemStack>> subtypeInterpreters = new LinkedHashMap<>();
    public final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    /** Crafting recipe class -> the extension that lays it out in the crafting category. */
    public final Map<Class<?>, ICraftingCategoryExtension<?>> craftingExtensions = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    public final List<ClickArea> clickAreas = new ArrayList<>();
    public final Map<IIngredientType<?>, List<Object>> hiddenIngredients = new LinkedHashMap<>();
    public final IGuiHelper guiHelper = new StandInGuiHelper();
    public final StandInCraftingGridHelper craftingGridHelper = new StandInCraftingGridHelper();
    private final IFocusGroup noFocus = new IFocusGroup() { };

    /** Calls every plugin's register methods, phase by phase, in JEI's order. */
    public static StandInJeiRuntime run(IModPlugin... plugins) {
        StandInJeiRuntime jei = new StandInJeiRuntime();
        for (IModPlugin plugin : plugins) {
            jei.plugins.add(plugin.getPluginUid());
        }
        // Only these seven phases run, each over all plugins before the next begins. JEI also
        // calls further phases, such as registerIngredients, registerRecipeTransferHandlers and
        // onRuntimeAvailable, which nothing here calls. An exception from a plugin also leaves run
        // at once, whereas JEI catches and logs each plugin's error and carries on.
        for (IModPlugin plugin : plugins) plugin.registerItemSubtypes(jei);
        for (IModPlugin plugin : plugins) plugin.registerCategories(jei);
        for (IModPlugin plugin : plugins) plugin.registerVanillaCategoryExtensions(jei);
        for (IModPlugin plugin : plugins) plugin.registerRecipes(jei);
        for (IModPlugin plugin : plugins) plugin.registerRecipeCatalysts(jei);
        for (IModPlugin plugin : plugins) plugin.registerGuiHandlers(jei);
        for (IModPlugin plugin : plugins) plugin.registerRuntime(jei);
        return jei;
    }

    @Override
    public void registerSubtypeInterpreter(Item item, ISubtypeInterpreter<ItemStack> interpreter) {
        if (subtypeInterpreters.putIfAbsent(item, interpreter) != null) {
            throw new IllegalArgumentException("A subtype interpreter is already registered for " + item);
        }
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... added) {
        for (IRecipeCategory<?> category : added) {
            RecipeType<?> type = category.getRecipeType();
            if (categories.keySet().stream().anyMatch(t -> t.getUid().equals(type.getUid()))) {
                throw new IllegalArgumentException("A recipe category is already registered for " + type.getUid());
            }
            categories.put(type, category);
        }
    }

    @Override
    public IExtendableCraftingRecipeCategory getCraftingCategory() {
        return this;
    }

    @Override
    public <R extends CraftingRecipe> void addExtension(Class<? extends R> recipeClass, ICraftingCategoryExtension<R> extension) {
        if (craftingExtensions.putIfAbsent(recipeClass, extension) != null) {
            throw new IllegalArgumentException("A crafting extension is already registered for " + recipeClass.getName());
        }
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) {
        recipes.computeIfAbsent(recipeType, t -> new ArrayList<>()).addAll(added);
    }

    @Override
    public void addRecipeCatalysts(RecipeType<?> recipeType, ItemLike... added) {
        List<ItemStack> list = catalysts.computeIfAbsent(recipeType, t -> new ArrayList<>());
        for (ItemLike item : added) {
            list.add(new ItemStack(item));
        }
    }

    @Override
    public void addRecipeClickArea(Class<? extends AbstractContainerScreen<?>> screenClass, int x, int y, int width, int height,
                                   RecipeType<?>... recipeTypes) {
        clickAreas.add(new ClickArea(screenClass, x, y, width, height, List.of(recipeTypes)));
    }

    @Override
    public IIngredientManager getIngredientManager() {
        return this;
    }

    @Override
    public <V> void removeIngredientsAtRuntime(IIngredientType<V> ingredientType, Collection<V> ingredients) {
        // Only records the ingredients. JEI's ingredient manager also takes them out of the
        // ingredient list it shows, and nothing here has such a list.
        hiddenIngredients.computeIfAbsent(ingredientType, t -> new ArrayList<>()).addAll(ingredients);
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return guiHelper;
    }

    @Override
    public IVanillaRecipeFactory getVanillaRecipeFactory() {
        return this;
    }

    @Override
    public IJeiShapedRecipeBuilder createShapedRecipeBuilder(CraftingBookCategory category, List<ItemStack> results) {
        return new StandInShapedRecipeBuilder(category, results);
    }

    /**
     * Lays out one recipe as JEI would show it: through its type's category, or for the crafting type without a
     * registered category through the extension for the recipe's class, else the plain 3x3 grid and result slot.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> StandInRecipeLayout layout(RecipeType<T> recipeType, T recipe) {
        StandInRecipeLayout layout = new StandInRecipeLayout();
        IRecipeCategory<T> category = (IRecipeCategory<T>) categories.get(recipeType);
        if (category != null) {
            category.setRecipe(layout, recipe, noFocus);
        } else if (recipeType.getUid().equals(CRAFTING) && recipe instanceof RecipeHolder<?> holder
                && holder.value() instanceof CraftingRecipe craftingRecipe) {
            ICraftingCategoryExtension extension = craftingExtension(craftingRecipe.getClass());
            if (extension != null) {
                extension.setRecipe(holder, layout, craftingGridHelper, noFocus);
            } else {
                boolean shaped = craftingRecipe instanceof ShapedRecipe;
                int width = shaped ? ((ShapedRecipe) craftingRecipe).getWidth() : 0;
                int height = shaped ? ((ShapedRecipe) craftingRecipe).getHeight() : 0;
                craftingGridHelper.createAndSetIngredients(layout, craftingRecipe.getIngredients(), width, height);
                var level = Minecraft.getInstance().level;
                craftingGridHelper.createAndSetOutputs(layout,
                        List.of(craftingRecipe.getResultItem(level == null ? null : level.registryAccess())));
            }
        } else {
            throw new IllegalArgumentException("No recipe category for " + recipeType);
        }
        return layout;
    }

    /** Lays out the recipe and has its category draw it at (0, 0). */
    @SuppressWarnings("unchecked")
    public <T> StandInRecipeLayout draw(RecipeType<T> recipeType, T recipe, GuiGraphics guiGraphics) {
        IRecipeCategory<T> category = (IRecipeCategory<T>) categories.get(recipeType);
        if (category == null) {
            throw new IllegalArgumentException("No recipe category for " + recipeType);
        }
        StandInRecipeLayout layout = layout(recipeType, recipe);
        category.draw(recipe, layout, guiGraphics, 0, 0);
        return layout;
    }

    private ICraftingCategoryExtension<?> craftingExtension(Class<?> recipeClass) {
        for (Class<?> c = recipeClass; c != null; c = c.getSuperclass()) {
            ICraftingCategoryExtension<?> extension = craftingExtensions.get(c);
            if (extension != null) {
                return extension;
            }
        }
        return null;
    }
}
