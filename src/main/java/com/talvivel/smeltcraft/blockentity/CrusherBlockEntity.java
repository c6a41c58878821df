/*
 * Powered crusher with one input slot and one output slot. Each server tick it looks up the input
 * item, first in a fixed recipe map and then in a list of chance recipes. If energy is stored and
 * the output slot has room, it advances cookTime. When cookTime reaches cookTimeTotal, one input
 * is consumed and the result is added to the output slot; for chance recipes this happens only
 * when a random roll succeeds. Energy arrives through receiveEnergy and drains while the machine
 * runs, and the same tick updates the block's LIT property, the ContainerData for the menu and the
 * saved state.
 */
package com.talvivel.smeltcraft.blockentity;

import com.talvivel.smeltcraft.blocks.CrusherBlock;
import com.talvivel.smeltcraft.blocks.ModBlocks;
import com.talvivel.smeltcraft.items.ModItems;
import com.talvivel.smeltcraft.menu.CrusherMenu;

import java.util.List;
import java.util.Map;
import java.util.Random;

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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class CrusherBlockEntity extends BaseContainerBlockEntity implements EnergyReceiver {

    /**
     * Fixed recipe result: the output item and how many are produced per input item.
     */
    public record CrushResult(Item output, int count) {}

    private NonNullList<ItemStack> items = NonNullList.withSize(2, ItemStack.EMPTY);

    /**
     * Three synced values for the menu: 0 is cook progress, 1 is the total, 2 is energy.
     */
    protected final ContainerData data = new SimpleContainerData(3);

    private int cookTime;
    /**
     * Never reassigned and not saved, so it stays at COOK_TIME_TOTAL (200 ticks).
     */
    private int cookTimeTotal = COOK_TIME_TOTAL;

    private int energyStorage = 0;
    public static final int MAX_ENERGY = 5000;

    public static final int COOK_TIME_TOTAL = 200;

    public static final int INPUT_SLOT = 0;
    public static final int OUTPUT_SLOT = 1;

    /**
     * Shared static random for the chance rolls, independent of the level's own random source.
     */
    private static final Random CRUSH_RANDOM = new Random();

    /**
     * Recipe that always consumes one input but yields output only when a roll in [0,1) falls
     * below chance; for example, sand gives silicon dust about one time in five.
     */
    public record ChanceCrushResult(Item input, Item output, int count, float chance) {}

    private static final List<ChanceCrushResult> CHANCE_RECIPES = List.of(
        new ChanceCrushResult(Items.SAND, ModItems.SILICON_DUST.get(), 1, 0.2f)
    );

    /**
     * Built when the class is first loaded by calling get() on registered items and blocks, so
     * those entries must already exist at that point. Map.ofEntries throws on duplicate keys and
     * returns an immutable map.
     */
    private static final Map<Item, CrushResult> CRUSHING_RECIPES = Map.ofEntries(
        // ---- 矿石（粗矿铁、铁矿石、深层铁矿石 -> 粗矿铁粉 x2） ----
        Map.entry(Items.RAW_IRON, new CrushResult(ModItems.RAW_IRON_DUST.get(), 2)),
        Map.entry(Items.IRON_ORE, new CrushResult(ModItems.RAW_IRON_DUST.get(), 2)),
        Map.entry(Items.DEEPSLATE_IRON_ORE, new CrushResult(ModItems.RAW_IRON_DUST.get(), 2)),

        // ---- 金矿石（粗矿金、金矿石、深层金矿石 -> 粗矿金粉 x2） ----
        Map.entry(Items.RAW_GOLD, new CrushResult(ModItems.RAW_GOLD_DUST.get(), 2)),
        Map.entry(Items.GOLD_ORE, new CrushResult(ModItems.RAW_GOLD_DUST.get(), 2)),
        Map.entry(Items.DEEPSLATE_GOLD_ORE, new CrushResult(ModItems.RAW_GOLD_DUST.get(), 2)),

        // ---- 钻石 ----
        Map.entry(Items.DIAMOND_ORE, new CrushResult(ModItems.DIAMOND_DUST.get(), 2)),
        Map.entry(Items.DEEPSLATE_DIAMOND_ORE, new CrushResult(ModItems.DIAMOND_DUST.get(), 2)),

        // ---- 铜矿石（粗矿铜、铜矿石、深层铜矿石 -> 粗矿铜粉 x2） ----
        Map.entry(Items.RAW_COPPER, new CrushResult(ModItems.RAW_COPPER_DUST.get(), 2)),
        Map.entry(Items.COPPER_ORE, new CrushResult(ModItems.RAW_COPPER_DUST.get(), 2)),
        Map.entry(Items.DEEPSLATE_COPPER_ORE, new CrushResult(ModItems.RAW_COPPER_DUST.get(), 2)),

        // ---- 石头 -> 沙砾（1:1 比例） ----
        Map.entry(Items.COBBLESTONE, new CrushResult(Items.GRAVEL, 1)),
        Map.entry(Items.STONE, new CrushResult(Items.GRAVEL, 1)),
        Map.entry(Items.DEEPSLATE, new CrushResult(Items.GRAVEL, 1)),
        Map.entry(Items.GRANITE, new CrushResult(Items.GRAVEL, 1)),
        Map.entry(Items.DIORITE, new CrushResult(Items.GRAVEL, 1)),
        Map.entry(Items.ANDESITE, new CrushResult(Items.GRAVEL, 1)),
        Map.entry(Items.TUFF, new CrushResult(Items.GRAVEL, 1)),
        Map.entry(Items.DRIPSTONE_BLOCK, new CrushResult(Items.GRAVEL, 1)),
        Map.entry(Items.CALCITE, new CrushResult(Items.GRAVEL, 1)),
        Map.entry(Items.SMOOTH_STONE, new CrushResult(Items.GRAVEL, 1)),

        // ---- 沙砾 -> 沙 ----
        Map.entry(Items.GRAVEL, new CrushResult(Items.SAND, 1)),

        // ---- 红石矿石 ----
        Map.entry(Items.REDSTONE_ORE, new CrushResult(Items.REDSTONE, 2)),
        Map.entry(Items.DEEPSLATE_REDSTONE_ORE, new CrushResult(Items.REDSTONE, 2)),

        // ---- 自定义矿石 ----
        Map.entry(ModItems.RAW_SILVER.get(), new CrushResult(ModItems.RAW_SILVER_DUST.get(), 2)),
        Map.entry(ModBlocks.SILVER_ORE.get().asItem(), new CrushResult(ModItems.RAW_SILVER_DUST.get(), 2)),
        Map.entry(ModBlocks.DEEPSLATE_SILVER_ORE.get().asItem(), new CrushResult(ModItems.RAW_SILVER_DUST.get(), 2)),
        Map.entry(ModItems.RAW_LUMINITE.get(), new CrushResult(ModItems.RAW_LUMINITE_DUST.get(), 2)),
        Map.entry(ModBlocks.DEEPSLATE_LUMINITE_ORE.get().asItem(), new CrushResult(ModItems.RAW_LUMINITE_DUST.get(), 2))
    );

    public CrusherBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CRUSHER.get(), pos, state);
    }

    /**
     * Server-only update, run once per tick.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, CrusherBlockEntity blockEntity) {
        if (level.isClientSide()) return;

        boolean wasLit = state.getValue(CrusherBlock.LIT);
        boolean changed = false;

        ItemStack input = blockEntity.items.get(INPUT_SLOT);
        CrushResult result = findResult(input);
        ChanceCrushResult chanceResult = findChanceResult(input);
        // A fixed recipe needs room in the output slot; when both kinds of recipe could match, the
        // fixed one is used below.
        boolean canProcessNormal = result != null && blockEntity.canCrush(result.output(), result.count());
        boolean canProcessChance = chanceResult != null && (chanceResult.output() == null || blockEntity.canCrush(chanceResult.output(), chanceResult.count()));
        boolean canProcess = canProcessNormal || canProcessChance;

        // Lit means the machine runs this tick, which needs both stored energy and an input that
        // can be processed.
        boolean isLit = blockEntity.energyStorage > 0 && canProcess;

        if (isLit) {
            blockEntity.cookTime++;

            // At 200 ticks, progress wraps to 0 and one item is processed; the next item then
            // starts from zero.
            if (blockEntity.cookTime >= blockEntity.cookTimeTotal) {
                blockEntity.cookTime = 0;
                if (canProcessNormal) {
                    blockEntity.crushItem(result.output(), result.count());
                } else if (canProcessChance) {
                    ItemStack inputSlot = blockEntity.items.get(INPUT_SLOT);
                    // Chance recipes use up the input whether or not the roll succeeds.
                    inputSlot.shrink(1);
                    if (CRUSH_RANDOM.nextFloat() < chanceResult.chance()) {
                        ItemStack outputSlot = blockEntity.items.get(OUTPUT_SLOT);
                        if (outputSlot.isEmpty()) {
                            blockEntity.items.set(OUTPUT_SLOT, new ItemStack(chanceResult.output(), chanceResult.count()));
                        } else {
                            outputSlot.grow(chanceResult.count());
                        }
                    }
                }
                changed = true;
            }
        } else {
            // Any tick without a usable input, output room or energy discards the progress made so
            // far.
            blockEntity.cookTime = 0;
        }

        if (isLit) {
            // Drains 15 only on even game ticks, so 200 ticks of running cost 1500; a full 5000
            // buffer covers three items and leaves 500.
            if (blockEntity.energyStorage > 0 && level.getGameTime() % 2 == 0) {
                blockEntity.energyStorage = Math.max(0, blockEntity.energyStorage - 15);
            }
            // Running dry also throws away the current progress, so a partly crushed item starts
            // over once power returns.
            if (blockEntity.energyStorage <= 0) {
                blockEntity.cookTime = 0;
            }
        }

        // The block state is rewritten only when the lit flag flips, which avoids a block update
        // on every tick.
        if (wasLit != isLit) {
            changed = true;
            state = state.setValue(CrusherBlock.LIT, isLit);
            // UPDATE_ALL updates neighbours and sends the new state to clients so the lit look
            // changes.
            level.setBlock(pos, state, Block.UPDATE_ALL);
        }

        // Published every tick in the index order progress, total, energy; anything reading
        // ContainerData must use that order.
        blockEntity.data.set(0, blockEntity.cookTime);
        blockEntity.data.set(1, blockEntity.cookTimeTotal);
        blockEntity.data.set(2, blockEntity.energyStorage);

        if (changed) {
            blockEntity.setChanged();
        }
    }

    /**
     * Returns null when the slot is empty or the item has no fixed recipe.
     */
    private static CrushResult findResult(ItemStack input) {
        if (input.isEmpty()) return null;
        return CRUSHING_RECIPES.get(input.getItem());
    }

    /**
     * Linear scan of the chance list; returns null when nothing matches.
     */
    private static ChanceCrushResult findChanceResult(ItemStack input) {
        if (input.isEmpty()) return null;
        for (ChanceCrushResult cr : CHANCE_RECIPES) {
            if (input.getItem() == cr.input()) {
                return cr;
            }
        }
        return null;
    }

    /**
     * An empty output slot always fits; otherwise the item must match and the sum must stay within
     * the stack limit. For example, 63 gravel plus 1 fits, but 63 dust plus 2 does not, which
     * stalls the crusher.
     */
    private boolean canCrush(Item resultItem, int count) {
        ItemStack output = this.items.get(OUTPUT_SLOT);

        if (output.isEmpty()) return true;

        return output.is(resultItem) && output.getCount() + count <= output.getMaxStackSize();
    }

    /**
     * Adds the output before shrinking the input; the caller has already checked for room with
     * canCrush.
     */
    private void crushItem(Item resultItem, int count) {
        ItemStack input = this.items.get(INPUT_SLOT);
        ItemStack output = this.items.get(OUTPUT_SLOT);

        if (output.isEmpty()) {
            this.items.set(OUTPUT_SLOT, new ItemStack(resultItem, count));
        } else {
            // Grows the stack held in the list in place.
            output.grow(count);
        }

        input.shrink(1);
    }

    /**
     * Checks the same two tables that tick uses, without regard to output room or energy.
     */
    public boolean isValidInput(ItemStack stack) {
        if (stack.isEmpty()) return false;

        if (CRUSHING_RECIPES.containsKey(stack.getItem())) return true;
        for (ChanceCrushResult cr : CHANCE_RECIPES) {
            if (stack.getItem() == cr.input()) return true;
        }
        return false;
    }

    /**
     * Returns the immutable map, so callers cannot alter the recipes.
     */
    public static Map<Item, CrushResult> getCrushingRecipes() {
        return CRUSHING_RECIPES;
    }

    public int getEnergyStorage() {
        return energyStorage;
    }

    @Override
    public int receiveEnergy(int amount) {
        // Accepts up to the free space and reports the amount taken; for example, 4990 stored and
        // 100 offered takes 10.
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

    @Override
    protected AbstractContainerMenu createMenu(int id, Inventory playerInventory) {
        return new CrusherMenu(id, playerInventory, this, this.data);
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.crusher");
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack itemstack : items) {
            if (!itemstack.isEmpty()) return false;
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        return ContainerHelper.removeItem(items, slot, amount);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        return ContainerHelper.takeItem(items, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        // Clamps an oversized stack to the container's limit; the slot holds this same reference.
        if (stack.getCount() > getMaxStackSize()) {
            stack.setCount(getMaxStackSize());
        }
        setChanged();
    }

    @Override
    public void clearContent() {
        items.clear();
    }

    @Override
    public boolean stillValid(Player player) {
        if (this.level.getBlockEntity(this.worldPosition) != this) return false;
        // Stays valid only while this entity is still at the position and the player is within 8
        // blocks of the centre (64 is 8 squared).
        return player.distanceToSqr(this.worldPosition.getX() + 0.5, this.worldPosition.getY() + 0.5, this.worldPosition.getZ() + 0.5) <= 64.0;
    }

    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    protected NonNullList<ItemStack> getItems() {
        return this.items;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, items, registries);
        // cookTimeTotal is not saved; it always comes from the field initializer.
        tag.putInt("CookTime", cookTime);
        tag.putInt("EnergyStorage", energyStorage);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        ContainerHelper.loadAllItems(tag, items, registries);
        cookTime = tag.getInt("CookTime");
        // Missing keys read as 0, so progress and energy default to empty.
        energyStorage = tag.getInt("EnergyStorage");
    }
}
