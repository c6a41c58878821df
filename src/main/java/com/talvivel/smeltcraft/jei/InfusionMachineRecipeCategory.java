/*
 * Describes infusion machine recipes to JEI on a fixed 176 by 88 panel cut from one background
 * texture. The constructor cuts an animated arrow and a static energy bar from the texture's side
 * strip. setRecipe places the recipe's stacks into two input slots and one output slot. Each
 * frame, draw paints the background and then the bar and arrow over it at fixed positions. Only
 * the slot contents vary between recipes.
 */
package com.talvivel.smeltcraft.jei;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableAnimated;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class InfusionMachineRecipeCategory implements IRecipeCategory<InfusionMachineRecipe> {

    private final RecipeType<InfusionMachineRecipe> recipeType;
    private final Component title;
    private final IDrawable icon;
    private final ResourceLocation backgroundTexture;
    private final IDrawableAnimated arrow;
    private final IDrawable energyBar;

    public InfusionMachineRecipeCategory(RecipeType<InfusionMachineRecipe> recipeType,
                                    Component title,
                                    ItemStack icon,
                                    ResourceLocation backgroundTexture,
                                    IGuiHelper guiHelper) {
        this.recipeType = recipeType;
        this.title = title;
        this.icon = guiHelper.createDrawableItemStack(icon);
        this.backgroundTexture = backgroundTexture;

        // 箭头动画: 从贴图 (176, 0) 大小 24x15, 100 tick 一轮
        IDrawableStatic arrowStatic = guiHelper.createDrawable(backgroundTexture, 176, 0, 24, 15);
        // The arrow grows from its left edge and is not inverted, so it fills during each cycle
        // rather than emptying.
        this.arrow = guiHelper.createAnimatedDrawable(arrowStatic, 100, IDrawableAnimated.StartDirection.LEFT, false);

        // 电量条静态贴图: 176, 19 开始, 宽 8, 高 54
        this.energyBar = guiHelper.createDrawable(backgroundTexture, 176, 19, 8, 54);
    }

    @Override
    public RecipeType<InfusionMachineRecipe> getRecipeType() { return recipeType; }

    @Override
    public Component getTitle() { return title; }

    @Override
    public IDrawable getIcon() { return icon; }

    /**
     * No JEI border is needed because draw paints its own full-size background.
     */
    @Override
    public boolean needsRecipeBorder() { return false; }

    /**
     * 176 and 88 must match the background area blitted in draw, or part of the panel goes
     * unpainted or clipped.
     */
    @Override
    public int getWidth() { return 176; }

    @Override
    public int getHeight() { return 88; }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, InfusionMachineRecipe recipe, IFocusGroup focuses) {
        // input1 (30, 35)
        builder.addInputSlot(30, 35).addItemStack(recipe.getInput1());
        // input2 (56, 35)
        builder.addInputSlot(56, 35).addItemStack(recipe.getInput2());
        // output (116, 35)
        IRecipeSlotBuilder out = builder.addOutputSlot(116, 35);
        // Every output stack joins the one output slot, which JEI cycles through. An empty list
        // leaves the slot with no stacks.
        for (ItemStack stack : recipe.getOutputs()) {
            out.addItemStack(stack);
        }
    }

    @Override
    public void draw(InfusionMachineRecipe recipe, IRecipeSlotsView recipeSlotsView,
                     GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // 绘制 GUI 背景: 176, 88 全尺寸
        guiGraphics.blit(backgroundTexture, 0, 0, 0, 0, 176, 88);
        // 电量条: 横坐标 14, 纵坐标 16
        energyBar.draw(guiGraphics, 14, 16);
        // 箭头 (80, 35)
        arrow.draw(guiGraphics, 80, 35);
    }

}
