/*
 * Registers the mod's container menu types with NeoForge under the "smeltcraft" namespace. MENUS
 * collects one entry per machine, each a supplier that builds a MenuType from that menu's (int,
 * Inventory) constructor with the default feature flags. The suppliers run only after MENUS is
 * attached to the mod event bus and the menu registry fires, so a holder's get() works only from
 * then on. SolarPanelMenu calls ModMenus.SOLAR_PANEL.get() in its constructor, so that menu can be
 * built only once registration has completed.
 */
package com.talvivel.smeltcraft.menu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenus {

    /**
     * Each register call below joins this namespace with its name to form the menu id, for example
     * "smeltcraft:crusher". Changing a name string changes the id that other code and assets look
     * up.
     */
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "smeltcraft");

    /**
     * The method reference binds the two-argument constructor, which the menu type uses to build
     * the menu on the client. In SolarPanelMenu that constructor supplies a null block entity and
     * fresh one-slot data.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<HighPressureFurnaceMenu>> HIGH_PRESSURE_FURNACE =
            MENUS.register("high_pressure_furnace", () -> new MenuType<>(HighPressureFurnaceMenu::new,
                    net.minecraft.world.flag.FeatureFlags.DEFAULT_FLAGS));
    public static final DeferredHolder<MenuType<?>, MenuType<ElectricFurnaceMenu>> ELECTRIC_FURNACE =
            MENUS.register("electric_furnace", () -> new MenuType<>(ElectricFurnaceMenu::new,
                    net.minecraft.world.flag.FeatureFlags.DEFAULT_FLAGS));
    public static final DeferredHolder<MenuType<?>, MenuType<MultiTaskFurnaceMenu>> MULTI_TASK_FURNACE =
            MENUS.register("multi_task_furnace", () -> new MenuType<>(MultiTaskFurnaceMenu::new,
                    net.minecraft.world.flag.FeatureFlags.DEFAULT_FLAGS));
    public static final DeferredHolder<MenuType<?>, MenuType<ThermalGeneratorMenu>> THERMAL_GENERATOR =
            MENUS.register("thermal_generator", () -> new MenuType<>(ThermalGeneratorMenu::new,
                    net.minecraft.world.flag.FeatureFlags.DEFAULT_FLAGS));
    public static final DeferredHolder<MenuType<?>, MenuType<CopperEnergyStorageMenu>> COPPER_ENERGY_STORAGE =
            MENUS.register("copper_energy_storage", () -> new MenuType<>(CopperEnergyStorageMenu::new,
                    net.minecraft.world.flag.FeatureFlags.DEFAULT_FLAGS));
    public static final DeferredHolder<MenuType<?>, MenuType<IronEnergyStorageMenu>> IRON_ENERGY_STORAGE =
            MENUS.register("iron_energy_storage", () -> new MenuType<>(IronEnergyStorageMenu::new,
                    net.minecraft.world.flag.FeatureFlags.DEFAULT_FLAGS));
    public static final DeferredHolder<MenuType<?>, MenuType<CrusherMenu>> CRUSHER =
            MENUS.register("crusher", () -> new MenuType<>(CrusherMenu::new,
                    net.minecraft.world.flag.FeatureFlags.DEFAULT_FLAGS));
    public static final DeferredHolder<MenuType<?>, MenuType<DyeMachineMenu>> DYE_MACHINE =
            MENUS.register("dye_machine", () -> new MenuType<>(DyeMachineMenu::new,
                    net.minecraft.world.flag.FeatureFlags.DEFAULT_FLAGS));
    public static final DeferredHolder<MenuType<?>, MenuType<SteelEnergyStorageMenu>> STEEL_ENERGY_STORAGE =
            MENUS.register("steel_energy_storage", () -> new MenuType<>(SteelEnergyStorageMenu::new,
                    net.minecraft.world.flag.FeatureFlags.DEFAULT_FLAGS));
    public static final DeferredHolder<MenuType<?>, MenuType<InfusionMachineMenu>> INFUSION_MACHINE =
            MENUS.register("infusion_machine", () -> new MenuType<>(InfusionMachineMenu::new,
                    net.minecraft.world.flag.FeatureFlags.DEFAULT_FLAGS));
    public static final DeferredHolder<MenuType<?>, MenuType<SolarTurbineGeneratorMenu>> SOLAR_TURBINE_GENERATOR =
            MENUS.register("solar_turbine_generator", () -> new MenuType<>(SolarTurbineGeneratorMenu::new,
                    net.minecraft.world.flag.FeatureFlags.DEFAULT_FLAGS));
    public static final DeferredHolder<MenuType<?>, MenuType<SolarPanelMenu>> SOLAR_PANEL =
            MENUS.register("solar_panel", () -> new MenuType<>(SolarPanelMenu::new,
                    net.minecraft.world.flag.FeatureFlags.DEFAULT_FLAGS));
    /**
     * Same default flags as the other entries; this one refers to the imported FeatureFlags rather
     * than the fully qualified name.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<SawmillMenu>> SAWMILL =
            MENUS.register("sawmill", () -> new MenuType<>(SawmillMenu::new,
                    FeatureFlags.DEFAULT_FLAGS));
    public static final DeferredHolder<MenuType<?>, MenuType<LuminiteEnergyStorageMenu>> LUMINITE_ENERGY_STORAGE =
            MENUS.register("luminite_energy_storage", () -> new MenuType<>(LuminiteEnergyStorageMenu::new,
                    net.minecraft.world.flag.FeatureFlags.DEFAULT_FLAGS));

}
