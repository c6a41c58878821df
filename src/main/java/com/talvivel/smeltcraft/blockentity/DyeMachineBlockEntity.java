package com.talvivel.smeltcraft.blockentity;

import com.talvivel.smeltcraft.items.ModItems;
import com.talvivel.smeltcraft.menu.DyeMachineMenu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Powered dye machine: recolours the item in slot 0 with the dye in slot 1 into slot 2, one item
 * and one dye every cookTimeTotal ticks while it has energy. The recolourings are the ones the JEI
 * page lists: a block of a colour family takes the dye's colour, leather armour takes the dye as
 * its dyed colour, power armour moves between its black, white and pink sets keeping its energy.
 */
public class DyeMachineBlockEntity extends BaseContainerBlockEntity implements EnergyReceiver {

    /**
     * Slots by INPUT_SLOT, DYE_SLOT and OUTPUT_SLOT; size 3 covers exactly indices 0 to 2.
     */
    private NonNullList<ItemStack> items = NonNullList.withSize(3, ItemStack.EMPTY);

    /**
     * Three ints synced to an open menu; tick rewrites all three every server tick.
     */
    protected final ContainerData data = new SimpleContainerData(3);

    private int cookTime;
    /**
     * Not saved, so every load starts from COOK_TIME_TOTAL.
     */
    private int cookTimeTotal = COOK_TIME_TOTAL;

    /**
     * receiveEnergy never lets this pass MAX_ENERGY, and tick never takes it below 0.
     */
    private int energyStorage = 0;
    /**
     * At about 250 energy per item, a full store dyes 20 items.
     */
    public static final int MAX_ENERGY = 5000;

    public static final int COOK_TIME_TOTAL = 100;

    public static final int INPUT_SLOT = 0;
    public static final int DYE_SLOT = 1;
    public static final int OUTPUT_SLOT = 2;

    /**
     * Id suffixes of the vanilla colour families (white_wool ... black_bed), the same nine
     * families the JEI page lists.
     */
    private static final List<String> FAMILIES = List.of(
            "wool", "terracotta", "carpet", "stained_glass", "stained_glass_pane",
            "concrete_powder", "concrete", "candle", "bed");

    /**
     * Each family item with its sixteen colour variants, indexed by DyeColor order (the order of
     * the JEI page's dye array).
     */
    private static final Map<Item, Item[]> COLOUR_FAMILIES = buildColourFamilies();

    /**
     * Leather pieces keep their item and get a DYED_COLOR component instead of being swapped for
     * another item.
     */
    private static final List<Item> LEATHER_ARMOR = List.of(
            Items.LEATHER_HELMET, Items.LEATHER_CHESTPLATE, Items.LEATHER_LEGGINGS, Items.LEATHER_BOOTS);

    /**
     * Each power armour piece with its set {black, white, pink}; the black dye gives the black
     * set, white dye the white set, pink dye the pink set.
     */
    private static final Map<Item, Item[]> POWER_SETS = buildPowerSets();

    public DyeMachineBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DYE_MACHINE.get(), pos, state);
    }

    /**
     * Each id is colour name + "_" + family, so RED and "wool" give minecraft:red_wool. All
     * sixteen variants of a family map to one shared array, which must never be written after
     * this.
     */
    private static Map<Item, Item[]> buildColourFamilies() {
        Map<Item, Item[]> map = new HashMap<>();
        for (String family : FAMILIES) {
            Item[] variants = new Item[DyeColor.values().length];
            for (DyeColor colour : DyeColor.values()) {
                variants[colour.ordinal()] = BuiltInRegistries.ITEM.get(
                        ResourceLocation.withDefaultNamespace(colour.getName() + "_" + family));
            }
            for (Item variant : variants) {
                map.put(variant, variants);
            }
        }
        return map;
    }

    /**
     * Runs when this class is first initialised, so the mod's power armour items must be
     * registered by then. Column order black, white, pink is the order findResult's index relies
     * on.
     */
    private static Map<Item, Item[]> buildPowerSets() {
        Item[][] sets = {
            {ModItems.POWER_HELMET.get(), ModItems.POWER_WHITE_HELMET.get(), ModItems.POWER_PINK_HELMET.get()},
            {ModItems.POWER_CHESTPLATE.get(), ModItems.POWER_WHITE_CHESTPLATE.get(), ModItems.POWER_PINK_CHESTPLATE.get()},
            {ModItems.POWER_LEGGINGS.get(), ModItems.POWER_WHITE_LEGGINGS.get(), ModItems.POWER_PINK_LEGGINGS.get()},
            {ModItems.POWER_BOOTS.get(), ModItems.POWER_WHITE_BOOTS.get(), ModItems.POWER_PINK_BOOTS.get()}
        };
        Map<Item, Item[]> map = new HashMap<>();
        for (Item[] set : sets) {
            for (Item piece : set) {
                map.put(piece, set);
            }
        }
        return map;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, DyeMachineBlockEntity blockEntity) {
        // A second guard: a client-side call changes nothing, and the client sees progress only
        // through the data slots.
        if (level.isClientSide()) return;

        boolean changed = false;
        ItemStack result = findResult(blockEntity.items.get(INPUT_SLOT), blockEntity.items.get(DYE_SLOT));
        // A full or mismatched output slot stops work just as a missing item does.
        boolean canProcess = !result.isEmpty() && blockEntity.canOutput(result);

        // Runs only with energy and a valid pair; losing either resets progress to zero.
        boolean working = blockEntity.energyStorage > 0 && canProcess;

        if (working) {
            blockEntity.cookTime++;
            if (blockEntity.cookTime >= blockEntity.cookTimeTotal) {
                // One item per cookTimeTotal ticks: with 100, the item is made on the hundredth
                // working tick.
                blockEntity.cookTime = 0;
                blockEntity.dyeItem(result);
                changed = true;
            }
            // 5 energy every even game tick, about 250 per item.
            if (level.getGameTime() % 2 == 0) {
                // Clamped so a store holding fewer than 5 ends at 0, not below.
                blockEntity.energyStorage = Math.max(0, blockEntity.energyStorage - 5);
                changed = true;
            }
            // Running dry mid-item loses the progress made so far.
            if (blockEntity.energyStorage <= 0) {
                blockEntity.cookTime = 0;
            }
        } else if (blockEntity.cookTime != 0) {
            blockEntity.cookTime = 0;
            changed = true;
        }

        // Data slot order 0 progress, 1 total, 2 energy, as the menu reads them.
        blockEntity.data.set(0, blockEntity.cookTime);
        blockEntity.data.set(1, blockEntity.cookTimeTotal);
        blockEntity.data.set(2, blockEntity.energyStorage);

        if (changed) {
            blockEntity.setChanged();
        }
    }

    /**
     * The recoloured stack (count 1) for this item and dye, or EMPTY when the pair has no
     * recolouring: not a dye, not a dyeable item, or a block already of the dye's colour.
     */
    public static ItemStack findResult(ItemStack input, ItemStack dye) {
        // An empty input or a non-dye in slot 1 gives EMPTY before any table lookup.
        if (input.isEmpty() || !(dye.getItem() instanceof DyeItem dyeItem)) return ItemStack.EMPTY;
        DyeColor colour = dyeItem.getDyeColor();
        Item item = input.getItem();

        Item[] variants = COLOUR_FAMILIES.get(item);
        if (variants != null) {
            Item target = variants[colour.ordinal()];
            // Same colour gives EMPTY, so no dye is spent on a block that would not change.
            return target == item ? ItemStack.EMPTY : new ItemStack(target);
        }

        if (LEATHER_ARMOR.contains(item)) {
            // The copy keeps the piece's other components, such as enchantments and damage, so
            // only the colour changes; count 1 because one piece is made per operation.
            ItemStack dyed = input.copyWithCount(1);
            // The true flag shows the colour in the tooltip.
            dyed.set(DataComponents.DYED_COLOR, new DyedItemColor(colour.getTextureDiffuseColor(), true));
            return dyed;
        }

        Item[] set = POWER_SETS.get(item);
        if (set != null) {
            // Only black, white and pink dyes pick a set; any other dye gives -1 and so no result.
            int index = colour == DyeColor.BLACK ? 0 : colour == DyeColor.WHITE ? 1 : colour == DyeColor.PINK ? 2 : -1;
            if (index < 0 || set[index] == item) return ItemStack.EMPTY;
            ItemStack recoloured = new ItemStack(set[index]);
            // The stored energy (and night-vision flag) moves to the new colour.
            CustomData data = input.get(DataComponents.CUSTOM_DATA);
            if (data != null) recoloured.set(DataComponents.CUSTOM_DATA, data);
            return recoloured;
        }
        return ItemStack.EMPTY;
    }

    /**
     * An empty output slot accepts anything; otherwise the result must be the same item with the
     * same components and fit the stack limit.
     */
    private boolean canOutput(ItemStack result) {
        ItemStack output = this.items.get(OUTPUT_SLOT);
        if (output.isEmpty()) return true;
        // Components must match too: same-coloured leather pieces with different enchantments will
        // not stack here.
        return ItemStack.isSameItemSameComponents(output, result)
                && output.getCount() + result.getCount() <= output.getMaxStackSize();
    }

    private void dyeItem(ItemStack result) {
        ItemStack output = this.items.get(OUTPUT_SLOT);
        if (output.isEmpty()) {
            // Copied so the slot never holds the same stack object as the caller.
            this.items.set(OUTPUT_SLOT, result.copy());
        } else {
            output.grow(result.getCount());
        }
        // One item and one dye are used per operation.
        this.items.get(INPUT_SLOT).shrink(1);
        this.items.get(DYE_SLOT).shrink(1);
    }

    /**
     * Items the machine can recolour with some dye.
     */
    public static boolean isDyeable(ItemStack stack) {
        // Means only that some dye applies; findResult can still give EMPTY, as for white wool
        // with white dye.
        Item item = stack.getItem();
        return COLOUR_FAMILIES.containsKey(item) || LEATHER_ARMOR.contains(item) || POWER_SETS.containsKey(item);
    }

    public static boolean isDye(ItemStack stack) {
        return stack.getItem() instanceof DyeItem;
    }

    public int getEnergyStorage() {
        return energyStorage;
    }

    @Override
    public int receiveEnergy(int amount) {
        // Takes at most the free room: with 4900 stored, an offer of 300 takes 100 and returns
        // 100.
        int accepted = Math.min(amount, MAX_ENERGY - energyStorage);
        // Marked dirty only when something was taken, so offers to a full store add no save work.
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
        // Hands over the live data so the menu sees the values tick writes.
        return new DyeMachineMenu(id, playerInventory, this, this.data);
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.dye_machine");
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
        // The clamp runs after storing, but on the same stack object, so the slot holds the
        // clamped count.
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
        // False once the block entity here is replaced or removed, which closes the menu.
        if (this.level.getBlockEntity(this.worldPosition) != this) return false;
        // 64 is 8 squared: the player must stay within 8 blocks of the block's centre.
        return player.distanceToSqr(this.worldPosition.getX() + 0.5, this.worldPosition.getY() + 0.5, this.worldPosition.getZ() + 0.5) <= 64.0;
    }

    @Override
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
        // Keys CookTime and EnergyStorage must match loadAdditional.
        ContainerHelper.saveAllItems(tag, items, registries);
        tag.putInt("CookTime", cookTime);
        tag.putInt("EnergyStorage", energyStorage);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        ContainerHelper.loadAllItems(tag, items, registries);
        // A missing key reads as 0, so a tag without these keys loads idle and unpowered.
        cookTime = tag.getInt("CookTime");
        energyStorage = tag.getInt("EnergyStorage");
    }
}
