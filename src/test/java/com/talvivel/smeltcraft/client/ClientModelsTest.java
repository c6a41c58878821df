/*
 * Reads the electric crossbow's item model properties and the carbon fibre helmet's armour model
 * the way client rendering asks for them, using a client level and local player built for each
 * test instance. properties() calls the three vanilla crossbow property functions for a stack and
 * holder, and tick() advances the player so the item's use time grows. The crossbow test runs
 * idle, pulling, mode toggles, full pull and release in order, since each step depends on the use
 * state the previous one left.
 */
package com.talvivel.smeltcraft.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import com.talvivel.smeltcraft.items.CarbonFiberHelmetItem;
import com.talvivel.smeltcraft.items.ElectricCrossbowItem;
import com.talvivel.smeltcraft.items.ModItems;

import net.minecraft.client.model.HumanoidArmorModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import org.junit.jupiter.api.Test;

/** The crossbow's model properties and the helmet's armour model, as the client asks for them. */
class ClientModelsTest {
    /**
     * JUnit builds a new instance for each test method, so each test starts with a fresh level and
     * player.
     */
    private final ClientLevel level = new ClientLevel();
    private final LocalPlayer player = new LocalPlayer(level);

    /** charged, pulling and pull, as the item model reads them for this stack and holder. */
    private float[] properties(ItemStack stack, LivingEntity holder) {
        // Index 0 holds charged, 1 pulling and 2 pull, the order the string assertions below read.
        float[] values = new float[3];
        String[] names = {"charged", "pulling", "pull"};
        for (int i = 0; i < 3; i++) {
            // The final argument to call is the seed, passed as 0.
            values[i] = ItemProperties.getProperty(stack, ResourceLocation.withDefaultNamespace(names[i]))
                    .call(stack, level, holder, 0);
        }
        return values;
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) player.tick();
    }

    @Test
    void crossbowPropertiesFollowModeAndPull() {
        ItemStack crossbow = new ItemStack(ModItems.ELECTRIC_CROSSBOW.get());
        // Gives the crossbow 1000 energy before it is equipped and used.
        ElectricCrossbowItem.setEnergyStatic(crossbow, 1000);
        player.setItemSlot(EquipmentSlot.MAINHAND, crossbow);
        assertEquals("[0.0, 0.0, 0.0]", Arrays.toString(properties(crossbow, player)));

        // Starts using the crossbow from the main hand; 10 ticks later pull reads 0.5, and after
        // 25 ticks in all it reads 1.0.
        crossbow.getItem().use(level, player, InteractionHand.MAIN_HAND);
        tick(10);
        assertEquals("[0.0, 1.0, 0.5]", Arrays.toString(properties(crossbow, player)));
        // Another crossbow, or the stack with no holder: no pulling pose.
        assertEquals("[0.0, 0.0, 0.0]", Arrays.toString(properties(crossbow.copy(), player)));
        assertEquals("[0.0, 0.0, 0.0]", Arrays.toString(properties(crossbow, null)));

        // Burst mode while still holding the button: charged, never pulling; back to single resumes.
        ElectricCrossbowItem.toggleMode(crossbow);
        // In burst mode charged reads 1 and pulling 0 while the use goes on; switching back brings
        // back pulling with the same 0.5 pull, so the use was never ended.
        assertEquals("[1.0, 0.0, 0.0]", Arrays.toString(properties(crossbow, player)));
        ElectricCrossbowItem.toggleMode(crossbow);
        assertEquals("[0.0, 1.0, 0.5]", Arrays.toString(properties(crossbow, player)));

        tick(15);
        // Another 15 ticks, 25 in all, brings pull to its top value of 1.0.
        assertEquals(1.0F, properties(crossbow, player)[2]);
        player.releaseUsingItem();
        // Releasing in single mode leaves the crossbow reading charged, with the pulling pose
        // gone.
        assertEquals("[1.0, 0.0, 0.0]", Arrays.toString(properties(crossbow, player)));
    }

    @Test
    void carbonHelmetArmourModelShowsVisorWithNightVision() {
        // A vanilla armour model baked from the 64x32 body layer is passed as the default model
        // that the item's client extension may return or replace.
        HumanoidModel<?> vanilla = new HumanoidArmorModel<>(
                LayerDefinition.create(HumanoidArmorModel.createBodyLayer(CubeDeformation.NONE), 64, 32).bakeRoot());
        ItemStack helmet = new ItemStack(ModItems.CARBON_FIBER_HELMET.get());
        HumanoidModel<?> model = IClientItemExtensions.of(helmet)
                .getHumanoidArmorModel(player, helmet, EquipmentSlot.HEAD, vanilla);
        // The carbon helmet replaces the model with its own, whose head part has a visor child
        // that stays hidden while night vision is off.
        assertInstanceOf(CarbonFiberHelmetModel.class, model);
        assertFalse(model.head.getChild("visor").visible);

        CarbonFiberHelmetItem.setNightVisionOn(helmet, true);
        model = IClientItemExtensions.of(helmet).getHumanoidArmorModel(player, helmet, EquipmentSlot.HEAD, vanilla);
        assertTrue(model.head.getChild("visor").visible);

        // Power armour keeps the vanilla armour model.
        ItemStack power = new ItemStack(ModItems.POWER_HELMET.get());
        // assertSame shows the power helmet hands back the very model it was given.
        assertSame(vanilla, IClientItemExtensions.of(power).getHumanoidArmorModel(player, power, EquipmentSlot.HEAD, vanilla));
    }
}
