/*
 * Client-only mod-bus listeners that connect the mod's menus, the electric crossbow and the
 * carbon-fibre helmet to rendering. registerScreens pairs each menu type with a screen
 * constructor. clientSetup defines three crossbow model properties and queues their registration
 * onto the main thread. registerClientExtensions gives the helmet one shared model whose visor is
 * set from the worn stack each time the armour renderer asks for a model.
 */
package com.talvivel.smeltcraft.client;

import com.talvivel.smeltcraft.items.CarbonFiberHelmetItem;
import com.talvivel.smeltcraft.items.ElectricCrossbowItem;
import com.talvivel.smeltcraft.items.ModItems;
import com.talvivel.smeltcraft.menu.ModMenus;
import com.talvivel.smeltcraft.screen.CopperEnergyStorageScreen;
import com.talvivel.smeltcraft.screen.CrusherScreen;
import com.talvivel.smeltcraft.screen.DyeMachineScreen;
import com.talvivel.smeltcraft.screen.ElectricFurnaceScreen;
import com.talvivel.smeltcraft.screen.HighPressureFurnaceScreen;
import com.talvivel.smeltcraft.screen.InfusionMachineScreen;
import com.talvivel.smeltcraft.screen.IronEnergyStorageScreen;
import com.talvivel.smeltcraft.screen.LuminiteEnergyStorageScreen;
import com.talvivel.smeltcraft.screen.MultiTaskFurnaceScreen;
import com.talvivel.smeltcraft.screen.SawmillScreen;
import com.talvivel.smeltcraft.screen.SolarPanelScreen;
import com.talvivel.smeltcraft.screen.SolarTurbineGeneratorScreen;
import com.talvivel.smeltcraft.screen.SteelEnergyStorageScreen;
import com.talvivel.smeltcraft.screen.ThermalGeneratorScreen;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

/**
 * Dist.CLIENT keeps this class from being subscribed on a dedicated server, where the screen and
 * model classes do not exist; Bus.MOD routes the lifecycle and registration events below to it.
 */
@EventBusSubscriber(modid = "smeltcraft", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class ClientSetup {

	/**
	 * Each menu type maps to exactly one screen, built from the menu class the type was registered
	 * with.
	 */
	@SubscribeEvent
	public static void registerScreens(RegisterMenuScreensEvent event) {
		// Each lambda is a factory that runs every time the server opens a menu of that type on
		// this client.
		event.register(ModMenus.HIGH_PRESSURE_FURNACE.get(),
				(menu, inventory,
						title) -> new HighPressureFurnaceScreen(menu, inventory, title));
		event.register(ModMenus.ELECTRIC_FURNACE.get(),
				(menu, inventory,
						title) -> new ElectricFurnaceScreen(menu, inventory, title));
		event.register(ModMenus.MULTI_TASK_FURNACE.get(),
				(menu, inventory,
						title) -> new MultiTaskFurnaceScreen(menu, inventory, title));
		event.register(ModMenus.THERMAL_GENERATOR.get(),
				(menu, inventory,
						title) -> new ThermalGeneratorScreen(menu, inventory, title));
		event.register(ModMenus.COPPER_ENERGY_STORAGE.get(),
				(menu, inventory,
						title) -> new CopperEnergyStorageScreen(menu, inventory, title));
		event.register(ModMenus.IRON_ENERGY_STORAGE.get(),
				(menu, inventory,
						title) -> new IronEnergyStorageScreen(menu, inventory, title));
		event.register(ModMenus.CRUSHER.get(),
				(menu, inventory, title) -> new CrusherScreen(menu, inventory, title));
		event.register(ModMenus.DYE_MACHINE.get(),
				(menu, inventory, title) -> new DyeMachineScreen(menu, inventory, title));
		event.register(ModMenus.STEEL_ENERGY_STORAGE.get(),
				(menu, inventory,
						title) -> new SteelEnergyStorageScreen(menu, inventory, title));
		event.register(ModMenus.INFUSION_MACHINE.get(),
				(menu, inventory,
						title) -> new InfusionMachineScreen(menu, inventory, title));
		event.register(ModMenus.SOLAR_TURBINE_GENERATOR.get(),
				(menu, inventory,
						title) -> new SolarTurbineGeneratorScreen(menu, inventory, title));
		event.register(ModMenus.SOLAR_PANEL.get(),
				(menu, inventory,
						title) -> new SolarPanelScreen(menu, inventory, title));
		event.register(ModMenus.SAWMILL.get(),
				(menu, inventory,
						title) -> new SawmillScreen(menu, inventory, title));
		event.register(ModMenus.LUMINITE_ENERGY_STORAGE.get(),
				(menu, inventory,
						title) -> new LuminiteEnergyStorageScreen(menu, inventory, title));
	}

	/**
	 * ItemProperties.register writes to a shared map, so this runs during client setup before any
	 * item model is evaluated, as work queued for the main thread since setup runs mods in parallel.
	 */
	@SubscribeEvent
	public static void clientSetup(FMLClientSetupEvent event) {
		// Register item property overrides for electric crossbow
		// "charged": 0.0 = not charged, 1.0 = charged or in burst mode
		net.minecraft.client.renderer.item.ClampedItemPropertyFunction chargedProp = (stack, level, entity, seed) -> {
			// Burst mode forces the charged look whatever the load state, so a loaded crossbow and
			// one in burst mode both give 1.0.
			return ElectricCrossbowItem.isBurstMode(stack) || CrossbowItem.isCharged(stack) ? 1.0F : 0.0F;
		};

		// "pulling": 1.0 = aiming in normal mode, 0.0 = not aiming or in burst mode
		net.minecraft.client.renderer.item.ClampedItemPropertyFunction pullingProp = (stack, level, entity, seed) -> {
			// entity is null when the stack is drawn without a holder, and the identity check
			// limits the pulling look to the exact stack being used, not a copy in another slot.
			if (entity == null || !entity.isUsingItem() || entity.getUseItem() != stack) {
				return 0.0F;
			}
			// In burst mode pulling stays 0.0 even while in use, which matches charged being 1.0,
			// so the model never shows the draw animation on a crossbow that already looks
			// charged.
			return ElectricCrossbowItem.isBurstMode(stack) ? 0.0F : 1.0F;
		};

		// "pull": pull progress
		net.minecraft.client.renderer.item.ClampedItemPropertyFunction pullProp = (stack, level, entity, seed) -> {
			// ClampedItemPropertyFunction clamps the returned value into 0..1, and entity may be
			// null here, so getPullProgress receives it unchecked.
			return ElectricCrossbowItem.getPullProgress(stack, entity);
		};

		event.enqueueWork(() -> {
			// withDefaultNamespace yields minecraft:charged, minecraft:pulling and minecraft:pull,
			// the same keys the vanilla crossbow uses, so the item model's overrides can use
			// vanilla predicate names.
			net.minecraft.client.renderer.item.ItemProperties.register(ModItems.ELECTRIC_CROSSBOW.value(),
					net.minecraft.resources.ResourceLocation.withDefaultNamespace("charged"), chargedProp);
			net.minecraft.client.renderer.item.ItemProperties.register(ModItems.ELECTRIC_CROSSBOW.value(),
					net.minecraft.resources.ResourceLocation.withDefaultNamespace("pulling"), pullingProp);
			net.minecraft.client.renderer.item.ItemProperties.register(ModItems.ELECTRIC_CROSSBOW.value(),
					net.minecraft.resources.ResourceLocation.withDefaultNamespace("pull"), pullProp);
		});
	}

	/** Hands the armour renderer the carbon-fibre helmet's model, visor down while night vision is on. */
	@SubscribeEvent
	public static void registerClientExtensions(RegisterClientExtensionsEvent event) {
		event.registerItem(new IClientItemExtensions() {
			// One model is built when the event fires and reused for every entity that wears the
			// helmet.
			private final CarbonFiberHelmetModel<LivingEntity> model = CarbonFiberHelmetModel.create();

			@Override
			public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot,
					HumanoidModel<?> original) {
				// Because the model is shared, each call sets the visor from its own stack;
				// otherwise the previous wearer's setting would carry over, and slot and original
				// are ignored.
				model.setVisorVisible(CarbonFiberHelmetItem.isNightVisionOn(stack));
				return model;
			}
		}, ModItems.CARBON_FIBER_HELMET.get());
	}
}
