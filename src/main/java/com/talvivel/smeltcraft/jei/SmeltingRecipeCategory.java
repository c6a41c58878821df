/*
 * Shows vanilla smelting recipes in JEI as three identical input and output columns, each with its
 * own progress bar. The constructor shares one 12 by 25 texture region among three animated bars
 * that have different durations. setRecipe fills each input with the recipe's first ingredient and
 * each output with its result. Each frame, draw paints the background, a constant full energy bar
 * and the three bars. The result item comes from the loaded client level's registries, so
 * setRecipe needs a level to be present.
 */
package com.talvivel.smeltcraft.jei;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableAnimated;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.SmeltingRecipe;

/**
 * 熔炼配方的自定义 JEI 配方类别:
 *   3 组输入/输出 + 各自的进度条
 *   电量条: x=14, y=38, h=32, 固定显示
 */
public class SmeltingRecipeCategory implements IRecipeCategory<SmeltingRecipe> {
    private static final int WIDTH = 176;
    private static final int HEIGHT = 87;
    /**
     * The energy bar is drawn at this constant height, so it shows as full for every recipe.
     */
    private static final int ENERGY_FILL = 32;

    private final RecipeType<SmeltingRecipe> recipeType;
    private final Component title;
    private final IDrawable icon;
    private final ResourceLocation backgroundTexture;
    private final IDrawableAnimated bar1;
    private final IDrawableAnimated bar2;
    private final IDrawableAnimated bar3;

    public SmeltingRecipeCategory(RecipeType<SmeltingRecipe> recipeType,
                                  Component title,
                                  ItemStack icon,
                                  ResourceLocation backgroundTexture,
                                  IGuiHelper guiHelper) {
        this.recipeType = recipeType;
        this.title = title;
        this.icon = guiHelper.createDrawableItemStack(icon);
        this.backgroundTexture = backgroundTexture;

        // A single static region is wrapped three times below, so all three bars share the same
        // texture.
        IDrawableStatic bar = guiHelper.createDrawable(backgroundTexture, 176, 0, 12, 25);
        this.bar1 = guiHelper.createAnimatedDrawable(bar, 60, IDrawableAnimated.StartDirection.TOP, false);
        this.bar2 = guiHelper.createAnimatedDrawable(bar, 50, IDrawableAnimated.StartDirection.TOP, false);
        // With durations of 60, 50 and 70 ticks, the three bars grow downward from the top at
        // different speeds and fall out of step. None is inverted.
        this.bar3 = guiHelper.createAnimatedDrawable(bar, 70, IDrawableAnimated.StartDirection.TOP, false);
    }

    @Override
    public RecipeType<SmeltingRecipe> getRecipeType() { return recipeType; }

    @Override
    public Component getTitle() { return title; }

    @Override
    public IDrawable getIcon() { return icon; }

    @Override
    public boolean needsRecipeBorder() { return false; }

    @Override
    public int getWidth() { return WIDTH; }

    @Override
    public int getHeight() { return HEIGHT; }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, SmeltingRecipe recipe, IFocusGroup focuses) {
        for (int i = 0; i < 3; i++) {
            // For i = 0, 1, 2 this gives x = 44, 80 and 116. Each input at y 13 sits above its
            // output at y 59 in the same column.
            int x = 44 + i * 36;
            // get(0) expects at least one ingredient and throws IndexOutOfBoundsException on an
            // empty list. All three inputs show that same ingredient.
            builder.addInputSlot(x, 13).addIngredients(recipe.getIngredients().get(0));
            builder.addOutputSlot(x, 59).addItemStack(recipe.getResultItem(registryAccess()));
        }
    }

    @Override
    public void draw(SmeltingRecipe recipe, IRecipeSlotsView recipeSlotsView,
                     GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // 背景贴图
        guiGraphics.blit(backgroundTexture, 0, 0, 0, 0, WIDTH, HEIGHT);
        // 电量条: GUI(14,38) h=32 满
        guiGraphics.blit(backgroundTexture, 14, 38, 176, 56, 8, ENERGY_FILL);
        // 3 个进度条
        bar1.draw(guiGraphics, 46, 32);
        // Bars sit at x 46, 82 and 118, each 2 pixels right of its slot column, which centres the
        // 12-pixel bar under the 16-pixel item.
        bar2.draw(guiGraphics, 82, 32);
        bar3.draw(guiGraphics, 118, 32);
    }

    private static RegistryAccess registryAccess() {
        // Reads registries through the client's current level. That field is null when no world is
        // loaded, so this call requires a loaded level.
        return Minecraft.getInstance().level.registryAccess();
    }
}
