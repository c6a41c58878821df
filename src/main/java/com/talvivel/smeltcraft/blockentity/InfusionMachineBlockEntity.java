/*
 * Runs a powered infusion machine that combines one potion or apple with a stack of gold or silver
 * material into a single special item. On each server tick while energy is above zero, the output
 * slot is empty and one of six fixed recipes matches, progress climbs to 100 and completeInfusion
 * then takes the ingredients and fills the output. Energy drains at 300 per second during that
 * time and is refilled through receiveEnergy. The menu reads progress, total and energy from the
 * shared data object, and slots, progress and energy persist through NBT.
 */
package com.talvivel.smeltcraft.blockentity;

import com.talvivel.smeltcraft.blocks.InfusionMachineBlock;
import com.talvivel.smeltcraft.blocks.ModBlocks;
import com.talvivel.smeltcraft.items.ModItems;
import com.talvivel.smeltcraft.menu.InfusionMachineMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class InfusionMachineBlockEntity extends BaseContainerBlockEntity implements EnergyReceiver {

    /**
     * Slots 0 and 1 are the two ingredients, and every recipe check accepts them in either order;
     * slot 2 holds one result at a time.
     */
    private NonNullList<ItemStack> items = NonNullList.withSize(3, ItemStack.EMPTY);
    /**
     * Index 0 is progress, 1 is COOK_TIME_TOTAL and 2 is stored energy, refreshed every tick for
     * the menu built in createMenu.
     */
    protected final ContainerData data = new SimpleContainerData(3);
    private int cookTime;
    public static final int COOK_TIME_TOTAL = 100;
    private int energyStorage = 0;
    public static final int MAX_ENERGY = 10000;
    /**
     * tick spreads this across the 20 ticks of a second; 300 splits evenly into 15 per tick, so a
     * 100-tick infusion costs 1500 energy.
     */
    private static final int ENERGY_PER_SECOND = 300;

    public static final int EQUIPMENT_SLOT = 0;
    public static final int INGOT_SLOT = 1;
    public static final int OUTPUT_SLOT = 2;

    public InfusionMachineBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.INFUSION_MACHINE.get(), pos, state);
    }

    /**
     * isLit is decided once, at the start, and governs progress, energy drain and the LIT state
     * for the whole tick, even when completeInfusion has just used up the inputs; the next tick
     * then finds the output full and goes idle.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, InfusionMachineBlockEntity blockEntity) {
        if (level.isClientSide()) return;

        // Read from the state passed in, so the block is rewritten only when the lit flag actually
        // changes.
        boolean wasLit = state.getValue(InfusionMachineBlock.LIT);
        boolean needsSave = false;

        boolean canProcess = blockEntity.canStartInfusion();
        boolean isLit = blockEntity.energyStorage > 0 && canProcess;

        // Any tick without energy or a matching recipe resets progress, so taking out an
        // ingredient partway loses all progress.
        if (isLit) {
            blockEntity.cookTime++;
            if (blockEntity.cookTime >= COOK_TIME_TOTAL) {
                blockEntity.cookTime = 0;
                blockEntity.completeInfusion();
                needsSave = true;
            }
        } else {
            blockEntity.cookTime = 0;
        }

        if (isLit) {
            // Splits the per-second cost into a whole per-tick part plus a remainder, adding 1 on
            // the first remainder ticks of each 20-tick window; with 300 the remainder is 0 and
            // each lit tick costs 15, while 310 would give 15 per tick plus 1 on 10 of every 20
            // ticks.
            int energyPerTick = ENERGY_PER_SECOND / 20;
            int remainder = ENERGY_PER_SECOND % 20;
            int energyThisTick = energyPerTick + (level.getGameTime() % 20 < remainder ? 1 : 0);
            blockEntity.energyStorage = Math.max(0, blockEntity.energyStorage - energyThisTick);
            // An empty store clears progress, so an infusion cut off by lack of energy restarts
            // from zero.
            if (blockEntity.energyStorage <= 0) {
                blockEntity.cookTime = 0;
            }
        }

        if (wasLit != isLit) {
            needsSave = true;
            // UPDATE_ALL notifies neighbours and sends the new LIT value to clients.
            state = state.setValue(InfusionMachineBlock.LIT, isLit);
            level.setBlock(pos, state, Block.UPDATE_ALL);
        }

        blockEntity.data.set(0, blockEntity.cookTime);
        blockEntity.data.set(1, COOK_TIME_TOTAL);
        blockEntity.data.set(2, blockEntity.energyStorage);

        if (needsSave) {
            blockEntity.setChanged();
        }
    }

    /**
     * Any potion item counts, whatever it contains; the count of at least 4 applies to the gold
     * slot, and all six recipe checks follow this same either-order pattern.
     */
    private boolean isGoldenPotionRecipe() {
        ItemStack input1 = items.get(EQUIPMENT_SLOT);
        ItemStack input2 = items.get(INGOT_SLOT);
        return (input1.is(Items.POTION) && input2.is(Items.GOLD_INGOT) && input2.getCount() >= 4)
                || (input2.is(Items.POTION) && input1.is(Items.GOLD_INGOT) && input1.getCount() >= 4);
    }

    private boolean isMithrilPotionRecipe() {
        ItemStack input1 = items.get(EQUIPMENT_SLOT);
        ItemStack input2 = items.get(INGOT_SLOT);
        return (input1.is(Items.POTION) && input2.is(ModItems.SILVER_INGOT.get()) && input2.getCount() >= 4)
                || (input2.is(Items.POTION) && input1.is(ModItems.SILVER_INGOT.get()) && input1.getCount() >= 4);
    }

    /**
     * Needs gold blocks where isGoldenAppleRecipe needs gold ingots, so the two never match the
     * same inputs.
     */
    private boolean isEnchantedAppleRecipe() {
        ItemStack input1 = items.get(EQUIPMENT_SLOT);
        ItemStack input2 = items.get(INGOT_SLOT);
        return (input1.is(Items.APPLE) && input2.is(Items.GOLD_BLOCK) && input2.getCount() >= 8)
                || (input2.is(Items.APPLE) && input1.is(Items.GOLD_BLOCK) && input1.getCount() >= 8);
    }

    private boolean isGoldenAppleRecipe() {
        ItemStack input1 = items.get(EQUIPMENT_SLOT);
        ItemStack input2 = items.get(INGOT_SLOT);
        return (input1.is(Items.APPLE) && input2.is(Items.GOLD_INGOT) && input2.getCount() >= 8)
                || (input2.is(Items.APPLE) && input1.is(Items.GOLD_INGOT) && input1.getCount() >= 8);
    }

    private boolean isSilverAppleRecipe() {
        ItemStack input1 = items.get(EQUIPMENT_SLOT);
        ItemStack input2 = items.get(INGOT_SLOT);
        return (input1.is(Items.APPLE) && input2.is(ModItems.SILVER_INGOT.get()) && input2.getCount() >= 8)
                || (input2.is(Items.APPLE) && input1.is(ModItems.SILVER_INGOT.get()) && input1.getCount() >= 8);
    }

    private boolean isEnchantedSilverAppleRecipe() {
        ItemStack input1 = items.get(EQUIPMENT_SLOT);
        ItemStack input2 = items.get(INGOT_SLOT);
        return (input1.is(Items.APPLE) && input2.is(ModBlocks.SILVER_BLOCK.get().asItem()) && input2.getCount() >= 8)
                || (input2.is(Items.APPLE) && input1.is(ModBlocks.SILVER_BLOCK.get().asItem()) && input1.getCount() >= 8);
    }

    /**
     * Requires an empty output because completeInfusion writes each result with items.set, which
     * would replace anything already there; an occupied output keeps the machine idle until the
     * output is taken out.
     */
    private boolean canStartInfusion() {
        ItemStack output = items.get(OUTPUT_SLOT);
        if (!output.isEmpty()) return false;
        return isGoldenPotionRecipe() || isMithrilPotionRecipe()
                || isEnchantedAppleRecipe() || isGoldenAppleRecipe()
                || isSilverAppleRecipe() || isEnchantedSilverAppleRecipe();
    }

    private static boolean isPotion(ItemStack stack) {
        return stack.is(Items.POTION);
    }

    private static boolean isApple(ItemStack stack) {
        return stack.is(Items.APPLE);
    }

    /**
     * Treats whichever slot holds a potion or apple as the base ingredient. With 8 gold blocks in
     * slot 0 and an apple in slot 1, slot 1 loses 1 and slot 0 loses 8.
     */
    private void shrinkInput(int equipCount, int ingotCount) {
        ItemStack input1 = items.get(EQUIPMENT_SLOT);
        ItemStack input2 = items.get(INGOT_SLOT);

        if (isPotion(input1) || isApple(input1)) {
            input1.shrink(equipCount);
            input2.shrink(ingotCount);
        } else {
            input2.shrink(equipCount);
            input1.shrink(ingotCount);
        }
    }

    /**
     * Checks recipes in the same order as canStartInfusion and applies the first match: one base
     * item plus 4 ingots for potions, or 8 of the metal for apples, giving a single result item.
     * If nothing matches, nothing changes.
     */
    private void completeInfusion() {
        if (isGoldenPotionRecipe()) {
            shrinkInput(1, 4);
            items.set(OUTPUT_SLOT, new ItemStack(ModItems.GOLDEN_POTION.get()));
            setChanged();
        } else if (isMithrilPotionRecipe()) {
            shrinkInput(1, 4);
            items.set(OUTPUT_SLOT, new ItemStack(ModItems.MITHRIL_POTION.get()));
            setChanged();
        }else if (isEnchantedAppleRecipe()) {
            shrinkInput(1, 8);
            items.set(OUTPUT_SLOT, new ItemStack(Items.ENCHANTED_GOLDEN_APPLE));
            setChanged();
        } else if (isGoldenAppleRecipe()) {
            shrinkInput(1, 8);
            items.set(OUTPUT_SLOT, new ItemStack(Items.GOLDEN_APPLE));
            setChanged();
        } else if (isSilverAppleRecipe()) {
            shrinkInput(1, 8);
            items.set(OUTPUT_SLOT, new ItemStack(ModItems.SILVER_APPLE.get()));
            setChanged();
        } else if (isEnchantedSilverAppleRecipe()) {
            shrinkInput(1, 8);
            items.set(OUTPUT_SLOT, new ItemStack(ModItems.ENCHANTED_SILVER_APPLE.get()));
            setChanged();
        }
    }

    @Override
    public int receiveEnergy(int amount) {
        // Stores only what fits below MAX_ENERGY and returns that amount; with 9900 stored, an
        // offer of 500 accepts 100.
        int accepted = Math.min(amount, MAX_ENERGY - energyStorage);
        if (accepted > 0) {
            energyStorage += accepted;
            setChanged();
        }
        return accepted;
    }

    @Override
    public boolean canAcceptEnergy() {
        return energyStorage < MAX_ENERGY;
    }

    public int getEnergyStorage() {
        return this.energyStorage;
    }

    @Override
    protected AbstractContainerMenu createMenu(int id, Inventory playerInv) {
        return new InfusionMachineMenu(id, playerInv, this, data);
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.infusion_machine");
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack stack : items) {
            if (!stack.isEmpty()) return false;
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int count) {
        return ContainerHelper.removeItem(items, slot, count);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        return ContainerHelper.takeItem(items, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        // The stack was stored just before, so capping it here also caps the slot's contents.
        if (stack.getCount() > this.getMaxStackSize()) {
            stack.setCount(this.getMaxStackSize());
        }
        setChanged();
    }

    @Override
    public void clearContent() {
        items.clear();
    }

    @Override
    public boolean stillValid(Player player) {
        // Fails if another block entity now holds the position; otherwise players within 8 blocks
        // (64 squared) of the block centre keep the menu open.
        if (this.level.getBlockEntity(this.worldPosition) != this) return false;
        return player.distanceToSqr(this.worldPosition.getX() + 0.5,
                this.worldPosition.getY() + 0.5,
                this.worldPosition.getZ() + 0.5) <= 64.0;
    }

    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return this.items;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // COOK_TIME_TOTAL is a constant, so only progress and energy are saved alongside the
        // slots.
        ContainerHelper.saveAllItems(tag, items, registries);
        tag.putInt("CookTime", this.cookTime);
        tag.putInt("EnergyStorage", this.energyStorage);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Missing keys read as 0, so such a tag starts with no progress and an empty energy store.
        ContainerHelper.loadAllItems(tag, items, registries);
        this.cookTime = tag.getInt("CookTime");
        this.energyStorage = tag.getInt("EnergyStorage");
    }
}
