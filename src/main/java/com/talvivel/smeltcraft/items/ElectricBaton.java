/*
 * Implements a rechargeable melee item whose energy and on/off state live in the stack's custom
 * data tag and set its damage and model. When it is switched on, the current energy is stored
 * together with the game tick, and the live value is worked out on each read as that stored value
 * minus 0.1 per elapsed tick, so nothing is written while it drains. Every state change goes
 * through writeAll, which rewrites the tag, the custom model data and the attack modifiers
 * together. Reads that have no level use the static sLastGameTime, which inventoryTick of any
 * baton sets, so all batons share that clock.
 */
package com.talvivel.smeltcraft.items;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.level.Level;

/**
 * 电电棒：可充电的近战武器。
 *
 *   - 关闭模式：不耗电，伤害较低
 *   - 激活模式：持续耗电，每次攻击额外消耗能量，伤害较高
 *   - CustomModelData：0 = 关闭，1 = 开启
 */
public class ElectricBaton extends Item implements IEnergyItem {

    /**
     * Energy is clamped into 0..2000 by writeAll, and getBarWidth and receiveEnergy scale against
     * this value.
     */
    public static final int MAX_ENERGY = 2000;
    /**
     * OFF_DAMAGE and ON_DAMAGE are reduced by 2 before they go into the attack damage modifier, so
     * the modifier is +1 when off and +5 when on.
     */
    public static final int OFF_DAMAGE = 3;
    public static final int ON_DAMAGE = 7;
    public static final int ENERGY_PER_ATTACK = 5;

    /**
     * Drain per tick while on: 10 ticks cost 1 energy, and the product is truncated, so 15 elapsed
     * ticks also cost 1.
     */
    private static final float DRAIN_PER_TICK = 0.1f;
    /**
     * Shared by every baton stack and updated on both client and server in inventoryTick. While it
     * is still 0, computeEnergy skips the drain and returns the stored Energy.
     */
    private static long sLastGameTime = 0;

    public ElectricBaton(Item.Properties properties) {
        super(properties);
    }

    // ──────────────── 行为逻辑 ────────────────

    @Override
    public int getEnchantmentValue() { return 0; }

    @Override
    public boolean isEnchantable(ItemStack stack) { return false; }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // Runs before the side check, so client-side reads such as the bar and tooltip also see a
        // current clock.
        sLastGameTime = level.getGameTime();
        if (!level.isClientSide() && isPowered(stack)) {
            if (entity instanceof Player) {
                // Only a holder that is a Player triggers the auto-off. Once the drained energy
                // reaches 0, turnOff freezes that 0 into Energy and clears the stored tick and
                // value.
                int e = computeEnergy(getTag(stack), level.getGameTime());
                if (e <= 0) {
                    turnOff(stack);
                }
            }
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide()) {
            // Server only: each use toggles the state. Switching on needs energy above 0 and
            // stores the current energy as both Energy and the drain starting value at the current
            // tick. With 0 energy the use changes nothing but still returns a success result.
            if (isPowered(stack)) {
                turnOff(stack);
            } else if (getEnergy(stack) > 0) {
                int e = getEnergy(stack);
                writeAll(stack, e, true, level.getGameTime(), e);
            }
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // While on, each hit costs 5 on top of the drain. A drained value of 12 becomes 7 and the
        // drain restarts from 7 at this tick, while 3 becomes 0, which switches the baton off and
        // drops it back to the +1 damage modifier. Hits while off cost nothing.
        if (!attacker.level().isClientSide() && isPowered(stack)) {
            int cur = computeEnergy(getTag(stack), attacker.level().getGameTime());
            int newE = Math.max(0, cur - ENERGY_PER_ATTACK);
            if (newE <= 0) {
                writeAll(stack, newE, false, 0, 0);
            } else {
                writeAll(stack, newE, true, attacker.level().getGameTime(), newE);
            }
        }
        return true;
    }

    @Override
    public boolean isBarVisible(ItemStack stack) { return true; }

    @Override
    public int getBarWidth(ItemStack stack) {
        // Maps energy onto the 13-pixel bar with integer division: 1000 of 2000 gives 6, and
        // anything below 154 gives 0.
        return getEnergy(stack) * 13 / MAX_ENERGY;
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return 0xA5FF;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context,
                                List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("smeltcraft.energy_display",
                String.valueOf(getEnergy(stack)), String.valueOf(MAX_ENERGY))
                .withStyle(ChatFormatting.GRAY));
        // The mode line follows the stored Powered flag rather than the drained energy, so it can
        // still read "on" at 0 energy until the next inventory tick switches it off.
        if (isPowered(stack)) {
            tooltip.add(Component.translatable("smeltcraft.mode.on").withStyle(ChatFormatting.GREEN));
        } else {
            tooltip.add(Component.translatable("smeltcraft.mode.off").withStyle(ChatFormatting.RED));
        }
    }

    // ──────────────── 能量管理 ────────────────

    private static CompoundTag getTag(ItemStack stack) {
        // Returns a copy, so edits to the tag take effect only once they are written back with
        // stack.set. An absent component gives an empty tag, whose reads return 0 and false.
        CustomData cd = stack.get(DataComponents.CUSTOM_DATA);
        return cd != null ? cd.copyTag() : new CompoundTag();
    }

    private static int computeEnergy(CompoundTag tag, long gameTime) {
        // The drain applies only when the Powered flag, a PoweredTick value and a non-zero shared
        // clock are all present. Example: PoweredEnergy 1000 at tick 100, read at tick 300, gives
        // 200 × 0.1 = 20 drained, so the result is 980.
        if (tag.getBoolean("Powered") && tag.contains("PoweredTick") && sLastGameTime > 0) {
            long elapsed = gameTime - tag.getLong("PoweredTick");
            // A gameTime earlier than the stored tick gives a negative elapsed time and falls
            // through to the stored Energy.
            if (elapsed >= 0) {
                return Math.max(0, tag.getInt("PoweredEnergy") - (int)(elapsed * DRAIN_PER_TICK));
            }
        }
        return tag.getInt("Energy");
    }

    private static void writeAll(ItemStack stack, int energy, boolean powered, long tick, int poweredSnap) {
        CompoundTag tag = getTag(stack);
        // Energy is clamped to 0..MAX_ENERGY on every write.
        tag.putInt("Energy", Math.max(0, Math.min(energy, MAX_ENERGY)));
        tag.putBoolean("Powered", powered);
        if (powered) {
            tag.putLong("PoweredTick", tick);
            tag.putInt("PoweredEnergy", poweredSnap);
        } else {
            // Removing the stored tick and value on switch-off makes computeEnergy return the
            // frozen Energy from then on.
            tag.remove("PoweredTick");
            tag.remove("PoweredEnergy");
        }
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

        // Model selector: 1 while on, 0 while off.
        stack.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(powered ? 1 : 0));

        // Rebuilds the main-hand modifiers on every write: attack damage +5 when on or +1 when
        // off, and attack speed −2.0.
        stack.set(DataComponents.ATTRIBUTE_MODIFIERS,
            net.minecraft.world.item.component.ItemAttributeModifiers.builder()
                .add(net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_DAMAGE,
                    new net.minecraft.world.entity.ai.attributes.AttributeModifier(
                        BASE_ATTACK_DAMAGE_ID,
                        (powered ? ON_DAMAGE : OFF_DAMAGE) - 2,
                        net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADD_VALUE),
                    net.minecraft.world.entity.EquipmentSlotGroup.MAINHAND)
                .add(net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_SPEED,
                    new net.minecraft.world.entity.ai.attributes.AttributeModifier(
                        BASE_ATTACK_SPEED_ID,
                        -2.0,
                        net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADD_VALUE),
                    net.minecraft.world.entity.EquipmentSlotGroup.MAINHAND)
                .build());
    }

    private static void turnOff(ItemStack stack) {
        // Freezes the drained value at the shared clock before the powered state is cleared.
        int e = computeEnergy(getTag(stack), sLastGameTime);
        writeAll(stack, e, false, 0, 0);
    }

    public static boolean isPoweredStatic(ItemStack stack) {
        // Reads only the flag and does not check whether the drained energy has run out.
        return getTag(stack).getBoolean("Powered");
    }

    @Override
    public int getEnergy(ItemStack stack) {
        // Returns the drained energy at the shared clock, so it counts drain up to the last tick
        // that any baton has seen.
        return computeEnergy(getTag(stack), sLastGameTime);
    }

    public static void setEnergy(ItemStack stack, int e) {
        CompoundTag tag = getTag(stack);
        boolean powered = tag.getBoolean("Powered");
        if (powered) {
            // While on, setting energy restarts the drain from the new value at the shared clock.
            writeAll(stack, e, true, sLastGameTime, e);
        } else {
            writeAll(stack, e, false, 0, 0);
        }
    }

    public static int getEnergyStatic(ItemStack stack) {
        return computeEnergy(getTag(stack), sLastGameTime);
    }

    public static void drainEnergy(ItemStack stack, float units) {
        CompoundTag tag = getTag(stack);
        // This starts from the drained energy, so the drain so far is kept, and truncates
        // fractional units toward zero.
        int cur = computeEnergy(tag, sLastGameTime);
        int newE = Math.max(0, cur - (int)units);
        // The baton stays on only if it was on and energy is left after the drain; reaching 0
        // switches it off.
        boolean wasPowered = newE > 0 && tag.getBoolean("Powered");
        if (wasPowered) {
            writeAll(stack, newE, true, sLastGameTime, newE);
        } else {
            writeAll(stack, newE, false, 0, 0);
        }
    }

    // ──────────────── IEnergyItem 填实现 ────────────────

    @Override public int getMaxEnergy(ItemStack stack) { return MAX_ENERGY; }

    @Override
    public int receiveEnergy(ItemStack stack, int maxAmount) {
        // Free room is measured from the drained energy. Example: 1950 with maxAmount 100 leaves
        // space 50, so 50 is received, and a powered baton restarts its drain from 2000.
        int cur = getEnergy(stack);
        int space = MAX_ENERGY - cur;
        int received = Math.min(maxAmount, space);
        if (received > 0) {
            CompoundTag tag = getTag(stack);
            boolean powered = tag.getBoolean("Powered");
            int newE = cur + received;
            if (powered) {
                writeAll(stack, newE, true, sLastGameTime, newE);
            } else {
                writeAll(stack, newE, false, 0, 0);
            }
        }
        return received;
    }

    @Override
    public int extractEnergy(ItemStack stack, int maxAmount) {
        // Takes at most the drained energy. Emptying a powered baton switches it off; otherwise a
        // powered baton restarts its drain from the remainder.
        int cur = getEnergy(stack);
        int extracted = Math.min(maxAmount, cur);
        if (extracted > 0) {
            CompoundTag tag = getTag(stack);
            boolean powered = tag.getBoolean("Powered");
            int newE = cur - extracted;
            if (powered && newE > 0) {
                writeAll(stack, newE, true, sLastGameTime, newE);
            } else {
                writeAll(stack, newE, false, 0, 0);
            }
        }
        return extracted;
    }

    @Override
    public boolean isPowered(ItemStack stack) {
        return isPoweredStatic(stack);
    }
}
