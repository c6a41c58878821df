/*
 * A single JEI category class serves several furnace-style machines. Constructor flags choose one
 * or two input slots and whether a flame, energy bar and temperature gauge appear. Integer
 * arguments set the panel size and place the arrow and the energy bar. The flame and arrow
 * drawables are built once from the shared background texture. setRecipe then places slots from
 * the recipe, and draw paints the background followed by the enabled overlays. Layout comes from
 * these fields rather than from the recipe, so all recipes of one category look alike.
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

public class FurnaceRecipeCategory implements IRecipeCategory<FurnaceRecipe> {
    /**
     * The gauge is always drawn at this constant 32-pixel height, whatever the recipe.
     */
    private static final int TEMP_FILL = 32;

    private final RecipeType<FurnaceRecipe> recipeType;
    private final Component title;
    private final IDrawable icon;
    private final ResourceLocation backgroundTexture;
    /**
     * Null when no flame is shown; draw checks for null before using it.
     */
    private final IDrawable flame;
    private final IDrawableAnimated arrow;
    private final boolean hasTwoInputs;
    private final boolean hasEnergy;
    private final boolean hasTemperature;
    private final int flameX;
    private final int flameY;
    private final int arrowX;
    private final int arrowY;
    private final int energyX;
    private final int energyY;
    /**
     * Texture v of the top of the 54-pixel energy strip, which sits in column u 176.
     */
    private final int energyTexY;
    /**
     * Number of pixels of the energy strip to show, counted up from its bottom. Values from 0 to
     * 54 stay within the strip.
     */
    private final int energyFill;
    private final int width;
    private final int height;

    public FurnaceRecipeCategory(RecipeType<FurnaceRecipe> recipeType,
                                  Component title,
                                  ItemStack icon,
                                  ResourceLocation backgroundTexture,
                                  IGuiHelper guiHelper,
                                  boolean hasTwoInputs,
                                  boolean hasFlame,
                                  boolean hasEnergy,
                                  boolean hasTemperature,
                                  int width,
                                  int height,
                                  int arrowX, int arrowY,
                                  int arrowTexX, int arrowTexY,
                                  int arrowW, int arrowH,
                                  int energyX, int energyY,
                                  int energyTexY,
                                  int energyFill) {
        this.recipeType = recipeType;
        this.title = title;
        this.icon = guiHelper.createDrawableItemStack(icon);
        this.backgroundTexture = backgroundTexture;
        this.hasTwoInputs = hasTwoInputs;
        this.hasEnergy = hasEnergy;
        this.hasTemperature = hasTemperature;
        this.arrowX = arrowX;
        this.arrowY = arrowY;
        this.width = width;
        this.height = height;
        this.energyX = energyX;
        this.energyY = energyY;
        this.energyTexY = energyTexY;
        this.energyFill = energyFill;

        // A flame exists only in two-input layouts. A single-input category gets no flame even
        // when hasFlame is true, and its zeroed coordinates are never read because flame is null
        // there. A two-input category with hasFlame false keeps the coordinates 43, 36 but draws
        // nothing.
        if (hasTwoInputs) {
            this.flame = hasFlame ? createFlame(guiHelper, true, 176, 79, 15, 15) : null;
            this.flameX = 43;
            this.flameY = 36;
        } else {
            this.flame = null;
            this.flameX = 0;
            this.flameY = 0;
        }

        IDrawableStatic arrowStatic = guiHelper.createDrawable(backgroundTexture, arrowTexX, arrowTexY, arrowW, arrowH);
        // The arrow grows from the left over 100 ticks and is not inverted.
        this.arrow = guiHelper.createAnimatedDrawable(arrowStatic, 100, IDrawableAnimated.StartDirection.LEFT, false);
    }

    private IDrawable createFlame(IGuiHelper guiHelper, boolean animated, int u, int v, int w, int h) {
        IDrawableStatic flameStatic = guiHelper.createDrawable(backgroundTexture, u, v, w, h);
        if (animated) {
            // Runs over 200 ticks from the top edge. The true flag inverts it, so it goes from
            // full to empty instead of filling.
            return guiHelper.createAnimatedDrawable(flameStatic, 200, IDrawableAnimated.StartDirection.TOP, true);
        }
        return flameStatic;
    }

    @Override
    public RecipeType<FurnaceRecipe> getRecipeType() { return recipeType; }

    @Override
    public Component getTitle() { return title; }

    @Override
    public IDrawable getIcon() { return icon; }

    @Override
    public boolean needsRecipeBorder() { return false; }

    @Override
    public int getWidth() { return width; }

    @Override
    public int getHeight() { return height; }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, FurnaceRecipe recipe, IFocusGroup focuses) {
        // A single input uses x 56, the same position as the second slot in two-input layouts.
        if (hasTwoInputs) {
            builder.addInputSlot(30, 35).addItemStack(recipe.getInput1());
            builder.addInputSlot(56, 35).addItemStack(recipe.getInput2());
        } else {
            builder.addInputSlot(56, 35).addItemStack(recipe.getInput1());
        }
        IRecipeSlotBuilder out = builder.addOutputSlot(116, 35);
        // All outputs share the one output slot, which JEI cycles through.
        for (ItemStack stack : recipe.getOutputs()) {
            out.addItemStack(stack);
        }
    }

    @Override
    public void draw(FurnaceRecipe recipe, IRecipeSlotsView recipeSlotsView,
                     GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // Copies a width by height region from the texture origin. It is painted first so the
        // overlays drawn after it stay visible.
        guiGraphics.blit(backgroundTexture, 0, 0, 0, 0, width, height);

        if (hasEnergy) {
            // With energyFill 20 the offset is 54 − 20 = 34. An 8 by 20 region from texture v
            // energyTexY + 34 is then drawn at energyY + 34, showing only the bottom 20 pixels of
            // the bar. With energyFill 54 the whole strip appears at energyY.
            guiGraphics.blit(backgroundTexture, energyX, energyY + (54 - energyFill), 176, energyTexY + (54 - energyFill), 8, energyFill);
        }
        if (hasTemperature) {
            // Unlike the energy bar, the gauge's screen position (151, 38) and texture region
            // (176, 123) are fixed, not constructor arguments.
            guiGraphics.blit(backgroundTexture, 151, 38, 176, 123, 8, TEMP_FILL);
        }
        if (flame != null) {
            flame.draw(guiGraphics, flameX, flameY);
        }
        arrow.draw(guiGraphics, arrowX, arrowY);
    }
}
