/*
 * Mod entry point whose constructor wires up every registry and event handler while the mod is
 * being constructed. It attaches the deferred registers for blocks, items, armor materials,
 * creative tabs, block entities, menus, entity types, recipe serializers and effects to the mod
 * event bus. It adds two payload-registration listeners and the key-binding class to that same
 * bus. It then registers gameplay handler classes on the global game bus and lets two more
 * handlers register themselves.
 */
package com.talvivel.smeltcraft;

import com.talvivel.smeltcraft.blockentity.ModBlockEntities;
import com.talvivel.smeltcraft.blocks.ModBlocks;
import com.talvivel.smeltcraft.crafting.ModRecipeSerializers;
import com.talvivel.smeltcraft.effects.ModEffects;
import com.talvivel.smeltcraft.entity.ModEntities;
import com.talvivel.smeltcraft.handler.ModCraftingHandler;
import com.talvivel.smeltcraft.handler.ModCrossbowModeHandler;
import com.talvivel.smeltcraft.handler.ModHelmetHandler;
import com.talvivel.smeltcraft.handler.ModKeyBindings;
import com.talvivel.smeltcraft.handler.ModNetworkHandler;
import com.talvivel.smeltcraft.handler.ModNightVisionHandler;
import com.talvivel.smeltcraft.handler.ModParalysisHandler;
import com.talvivel.smeltcraft.handler.ModPiglinHandler;
import com.talvivel.smeltcraft.handler.ModPowerArmorHandler;
import com.talvivel.smeltcraft.handler.ModSilverHandler;
import com.talvivel.smeltcraft.handler.ModUndeadHandler;
import com.talvivel.smeltcraft.items.ModArmorMaterials;
import com.talvivel.smeltcraft.items.ModItems;
import com.talvivel.smeltcraft.menu.ModMenus;
import com.talvivel.smeltcraft.tab.ModCreativeModeTabs;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

@Mod(SmeltCraft.MOD_ID)
public class SmeltCraft {
    public static final String MOD_ID = "smeltcraft";

    /**
     * NeoForge supplies the mod-specific event bus here, on which registry and setup events fire;
     * this differs from the game-wide NeoForge.EVENT_BUS used further down.
     */
    public SmeltCraft(IEventBus modEventBus) {
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModArmorMaterials.ARMOR_MATERIALS.register(modEventBus);
        ModCreativeModeTabs.CREATIVE_MODE_TABS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModRecipeSerializers.RECIPE_SERIALIZERS.register(modEventBus);
        ModEffects.MOB_EFFECTS.register(modEventBus);
        // A method-reference listener handles the event type declared by that method's parameter,
        // so each handler's register signature decides which event it receives.
        modEventBus.addListener(ModNetworkHandler::register);
        modEventBus.addListener(ModCrossbowModeHandler::registerPayload);

        modEventBus.register(ModKeyBindings.class);

        // Registering a Class object rather than an instance subscribes only that class's static
        // @SubscribeEvent methods.
        NeoForge.EVENT_BUS.register(ModCraftingHandler.class);
        NeoForge.EVENT_BUS.register(ModPiglinHandler.class);
        NeoForge.EVENT_BUS.register(ModUndeadHandler.class);
        NeoForge.EVENT_BUS.register(ModHelmetHandler.class);
        NeoForge.EVENT_BUS.register(ModSilverHandler.class);
        NeoForge.EVENT_BUS.register(ModParalysisHandler.class);
        NeoForge.EVENT_BUS.register(ModPowerArmorHandler.class);

        ModNightVisionHandler.register();
        ModCrossbowModeHandler.register();
    }
}
