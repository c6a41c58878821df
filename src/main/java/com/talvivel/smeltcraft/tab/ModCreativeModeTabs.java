/*
 * Registers the mod's single creative tab, "smeltcraft:main_tab", with a steel ingot icon and a
 * fixed content list. Entries appear in the order the accept calls run: machines, generators,
 * energy storage and cables, then materials, ores, batteries, gear and consumables. Batteries, the
 * carbon fiber helmet, the power armour, the baton and the crossbow each appear twice: once as a
 * plain or zero-energy stack and once charged to that class's MAX_ENERGY. The builder and
 * displayItems are lambdas, so the ModItems holders are resolved only when the tab is built and
 * filled, after items exist.
 */
package com.talvivel.smeltcraft.tab;

import com.talvivel.smeltcraft.items.CarbonFiberHelmetItem;
import com.talvivel.smeltcraft.items.CopperBattery;
import com.talvivel.smeltcraft.items.ElectricBaton;
import com.talvivel.smeltcraft.items.ElectricCrossbowItem;
import com.talvivel.smeltcraft.items.IronBattery;
import com.talvivel.smeltcraft.items.LuminiteBattery;
import com.talvivel.smeltcraft.items.ModItems;
import com.talvivel.smeltcraft.items.PowerArmorItem;
import com.talvivel.smeltcraft.items.SteelBattery;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeModeTabs {
    /**
     * Entries reach the game only once this register is attached to the mod event bus, like MENUS
     * in ModMenus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(BuiltInRegistries.CREATIVE_MODE_TAB, "smeltcraft");

    /**
     * The icon is its own supplier, so the steel ingot stack is created when the tab first needs
     * its icon rather than at registration.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN_TAB = CREATIVE_MODE_TABS.register("main_tab",
            () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(ModItems.STEEL_INGOT.get()))
                    .title(Component.translatable("itemGroup.smeltcraft.main_tab"))
                    .displayItems((parameters, output) -> {
                        // 机器
                        output.accept(ModItems.HIGH_PRESSURE_FURNACE.get());
                        // The list is written out by hand, not generated from the registry, so any
                        // new item in ModItems must also be accepted here to show in this tab.
                        output.accept(ModItems.ELECTRIC_FURNACE.get());
                        output.accept(ModItems.MULTI_TASK_FURNACE.get());
                        output.accept(ModItems.CRUSHER.get());
                        output.accept(ModItems.DYE_MACHINE.get());
                        output.accept(ModItems.INFUSION_MACHINE.get());
                        output.accept(ModItems.SAWMILL.get());

                        // 发电机
                        output.accept(ModItems.THERMAL_GENERATOR.get());
                        output.accept(ModItems.SOLAR_PANEL.get());
                        output.accept(ModItems.SOLAR_TURBINE_GENERATOR.get());

                        // 储能
                        output.accept(ModItems.COPPER_ENERGY_STORAGE.get());
                        // Storage blocks, cables and batteries follow the same iron, steel,
                        // luminite sequence after their first entry, so the tiers line up across
                        // groups.
                        output.accept(ModItems.IRON_ENERGY_STORAGE.get());
                        output.accept(ModItems.STEEL_ENERGY_STORAGE.get());
                        output.accept(ModItems.LUMINITE_ENERGY_STORAGE.get());

                        // 电缆
                        output.accept(ModItems.ENERGY_CABLE.get());
                        output.accept(ModItems.IRON_CABLE.get());
                        output.accept(ModItems.STEEL_CABLE.get());
                        output.accept(ModItems.LUMINITE_CABLE.get());

                        // 钢
                        output.accept(ModItems.STEEL_BLOCK.get());
                        // This ingot is also the tab icon through the icon supplier above.
                        output.accept(ModItems.STEEL_INGOT.get());
                        output.accept(ModItems.REINFORCED_ALLOY_TEMPLATE.get());

                        // 粉末
                        output.accept(ModItems.RAW_IRON_DUST.get());
                        output.accept(ModItems.RAW_GOLD_DUST.get());
                        output.accept(ModItems.DIAMOND_DUST.get());
                        output.accept(ModItems.RAW_COPPER_DUST.get());

                        // 银
                        output.accept(ModItems.RAW_SILVER.get());
                        output.accept(ModItems.SILVER_INGOT.get());
                        output.accept(ModItems.RAW_SILVER_DUST.get());
                        output.accept(ModItems.SILVER_ORE.get());
                        output.accept(ModItems.DEEPSLATE_SILVER_ORE.get());
                        output.accept(ModItems.SILVER_BLOCK.get());

                        // 源质石
                        output.accept(ModItems.LUMINITE_BLOCK.get());
                        output.accept(ModItems.DEEPSLATE_LUMINITE_ORE.get());
                        output.accept(ModItems.RAW_LUMINITE.get());
                        output.accept(ModItems.LUMINITE_INGOT.get());
                        output.accept(ModItems.RAW_LUMINITE_DUST.get());

                        // 材料
                        output.accept(ModItems.CARBON_FIBER.get());
                        output.accept(ModItems.PROCESSOR.get());
                        output.accept(ModItems.ADVANCED_PROCESSOR.get());
                        output.accept(ModItems.STEEL_GEAR.get());
                        output.accept(ModItems.SILICON_DUST.get());
                        output.accept(ModItems.SILICON_INGOT.get());

                        // 铜电池
                        ItemStack copperBatteryOff = new ItemStack(ModItems.COPPER_BATTERY.get());
                        // The setter writes the energy onto this stack before accept, so the entry
                        // shows it. The empty and full stacks must differ in their data, because
                        // the vanilla display builder throws on an exact duplicate stack.
                        CopperBattery.setEnergyStatic(copperBatteryOff, 0);
                        output.accept(copperBatteryOff);

                        ItemStack copperBatteryFull = new ItemStack(ModItems.COPPER_BATTERY.get());
                        // Each "full" stack is charged to its item's capacity.
                        CopperBattery.setEnergyStatic(copperBatteryFull, CopperBattery.MAX_ENERGY);
                        output.accept(copperBatteryFull);

                        // 铁电池
                        ItemStack ironBatteryOff = new ItemStack(ModItems.IRON_BATTERY.get());
                        // Unlike the copper battery, baton and crossbow, this stack gets no setter
                        // call. The same holds for the later steel, luminite, helmet and power
                        // armour "Off" stacks, so each shows whatever energy a fresh stack
                        // carries.
                        output.accept(ironBatteryOff);

                        ItemStack ironBatteryFull = new ItemStack(ModItems.IRON_BATTERY.get());
                        IronBattery.setEnergyStatic(ironBatteryFull, IronBattery.MAX_ENERGY);
                        output.accept(ironBatteryFull);

                        // 钢电池
                        ItemStack steelBatteryOff = new ItemStack(ModItems.STEEL_BATTERY.get());
                        output.accept(steelBatteryOff);

                        ItemStack steelBatteryFull = new ItemStack(ModItems.STEEL_BATTERY.get());
                        SteelBattery.setEnergyStatic(steelBatteryFull, SteelBattery.MAX_ENERGY);
                        output.accept(steelBatteryFull);

                        // 源质电池
                        ItemStack luminiteBatteryOff = new ItemStack(ModItems.LUMINITE_BATTERY.get());
                        output.accept(luminiteBatteryOff);

                        ItemStack luminiteBatteryFull = new ItemStack(ModItems.LUMINITE_BATTERY.get());
                        LuminiteBattery.setEnergyStatic(luminiteBatteryFull, LuminiteBattery.MAX_ENERGY);
                        output.accept(luminiteBatteryFull);

                        // 银装备
                        output.accept(ModItems.SILVER_HELMET.get());
                        // accept with a plain item adds a count-one default stack, so these gear
                        // pieces appear with no extra data.
                        output.accept(ModItems.SILVER_CHESTPLATE.get());
                        output.accept(ModItems.SILVER_LEGGINGS.get());
                        output.accept(ModItems.SILVER_BOOTS.get());
                        output.accept(ModItems.SILVER_SWORD.get());
                        output.accept(ModItems.SILVER_AXE.get());
                        output.accept(ModItems.SILVER_PICKAXE.get());
                        output.accept(ModItems.SILVER_SHOVEL.get());
                        output.accept(ModItems.SILVER_HOE.get());

                        // 强化下界合金装备
                        output.accept(ModItems.REINFORCED_NETHERITE_HELMET.get());
                        output.accept(ModItems.REINFORCED_NETHERITE_CHESTPLATE.get());
                        output.accept(ModItems.REINFORCED_NETHERITE_LEGGINGS.get());
                        output.accept(ModItems.REINFORCED_NETHERITE_BOOTS.get());
                        output.accept(ModItems.REINFORCED_NETHERITE_SWORD.get());
                        output.accept(ModItems.REINFORCED_NETHERITE_AXE.get());
                        output.accept(ModItems.REINFORCED_NETHERITE_PICKAXE.get());
                        output.accept(ModItems.REINFORCED_NETHERITE_SHOVEL.get());
                        output.accept(ModItems.REINFORCED_NETHERITE_HOE.get());

                        // 碳纤维头盔
                        ItemStack carbonHelmetOff = new ItemStack(ModItems.CARBON_FIBER_HELMET.get());
                        output.accept(carbonHelmetOff);

                        ItemStack carbonHelmetFull = new ItemStack(ModItems.CARBON_FIBER_HELMET.get());
                        CarbonFiberHelmetItem.setEnergy(carbonHelmetFull, CarbonFiberHelmetItem.MAX_ENERGY);
                        output.accept(carbonHelmetFull);

                        // 动力装甲
                        ItemStack nanoHelmetOff = new ItemStack(ModItems.POWER_HELMET.get());
                        output.accept(nanoHelmetOff);

                        ItemStack nanoHelmetFull = new ItemStack(ModItems.POWER_HELMET.get());
                        // All four power armour pieces are filled through PowerArmorItem with one
                        // shared MAX_ENERGY, so every full piece gets the same charge.
                        PowerArmorItem.setEnergy(nanoHelmetFull, PowerArmorItem.MAX_ENERGY);
                        output.accept(nanoHelmetFull);

                        ItemStack nanoChestplateOff = new ItemStack(ModItems.POWER_CHESTPLATE.get());
                        output.accept(nanoChestplateOff);

                        ItemStack nanoChestplateFull = new ItemStack(ModItems.POWER_CHESTPLATE.get());
                        PowerArmorItem.setEnergy(nanoChestplateFull, PowerArmorItem.MAX_ENERGY);
                        output.accept(nanoChestplateFull);

                        ItemStack nanoLeggingsOff = new ItemStack(ModItems.POWER_LEGGINGS.get());
                        output.accept(nanoLeggingsOff);

                        ItemStack nanoLeggingsFull = new ItemStack(ModItems.POWER_LEGGINGS.get());
                        PowerArmorItem.setEnergy(nanoLeggingsFull, PowerArmorItem.MAX_ENERGY);
                        output.accept(nanoLeggingsFull);

                        ItemStack nanoBootsOff = new ItemStack(ModItems.POWER_BOOTS.get());
                        output.accept(nanoBootsOff);

                        ItemStack nanoBootsFull = new ItemStack(ModItems.POWER_BOOTS.get());
                        PowerArmorItem.setEnergy(nanoBootsFull, PowerArmorItem.MAX_ENERGY);
                        output.accept(nanoBootsFull);

                        // 电击棍
                        ItemStack electricBatonOff = new ItemStack(ModItems.ELECTRIC_BATON.get());
                        // The baton's empty entry is pinned to 0 explicitly instead of relying on
                        // a fresh stack's default energy.
                        ElectricBaton.setEnergy(electricBatonOff, 0);
                        output.accept(electricBatonOff);

                        ItemStack electricBatonFull = new ItemStack(ModItems.ELECTRIC_BATON.get());
                        ElectricBaton.setEnergy(electricBatonFull, ElectricBaton.MAX_ENERGY);
                        output.accept(electricBatonFull);

                        // 电击弩
                        ItemStack electricCrossbowEmpty = new ItemStack(ModItems.ELECTRIC_CROSSBOW.get());
                        ElectricCrossbowItem.setEnergyStatic(electricCrossbowEmpty, 0);
                        output.accept(electricCrossbowEmpty);

                        ItemStack electricCrossbowFull = new ItemStack(ModItems.ELECTRIC_CROSSBOW.get());
                        // The crossbow uses setEnergyStatic, like the batteries, while the helmet,
                        // power armour and baton use setEnergy.
                        ElectricCrossbowItem.setEnergyStatic(electricCrossbowFull, ElectricCrossbowItem.MAX_ENERGY);
                        output.accept(electricCrossbowFull);

                        // 药水
                        output.accept(ModItems.GOLDEN_POTION.get());
                        output.accept(ModItems.MITHRIL_POTION.get());

                        // 银苹果
                        output.accept(ModItems.SILVER_APPLE.get());
                        // Consumables close the list; anything accepted after this line appears at
                        // the end of the tab.
                        output.accept(ModItems.ENCHANTED_SILVER_APPLE.get());

                    }).build());
}
