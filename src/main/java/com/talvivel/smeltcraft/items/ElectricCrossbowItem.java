/*
 * Implements a crossbow that spends an "Energy" counter kept in the stack's custom data, in a
 * single or burst mode chosen by the "BurstMode" flag. In single mode, holding use charges the
 * weapon and releaseUsing loads an arrow once the pull is full. The next use then clears the load,
 * and fireSingleShot spends 200 energy on a 6-damage arrow. In burst mode, each use runs
 * burstShoot, which fires a 2-damage arrow for 50 energy at most once per 14 ticks and keeps the
 * last shot tick in the tag. Charge sounds are tracked per entity in two static weak maps shared
 * by all crossbows.
 */
package com.talvivel.smeltcraft.items;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * 电动弩
 */
public class ElectricCrossbowItem extends CrossbowItem implements IEnergyItem {

    public static final int MAX_ENERGY = 10000;
    public static final int SINGLE_ENERGY_COST = 200;
    public static final int BURST_ENERGY_COST = 50;
    public static final float SINGLE_DAMAGE = 6.0f;
    public static final float BURST_DAMAGE = 2.0f;
    /**
     * Minimum gap, in game ticks, between burst shots; burstShoot compares it against
     * LastBurstTick.
     */
    public static final int BURST_COOLDOWN_TICKS = 14;
    private static final float DEFAULT_CHARGE_SECONDS = 1.0f;

    /**
     * 20 ticks × 1.0 = 20. Only getPullProgress uses this value, while releasing and sound timing
     * use the vanilla charge duration.
     */
    public static final int CHARGE_DURATION_TICKS = net.minecraft.util.Mth.floor(
            20 * DEFAULT_CHARGE_SECONDS);

    /**
     * Fractions of the charge duration at which onUseTick plays the start and middle loading
     * sounds.
     */
    private static final float START_SOUND_PERCENT = 0.2f;
    private static final float MID_SOUND_PERCENT = 0.5f;
    // WeakHashMap：实体销毁后自动回收，避免内存泄漏
    private static final java.util.WeakHashMap<LivingEntity, Boolean> ENTITY_START_SOUND =
            new java.util.WeakHashMap<>();
    private static final java.util.WeakHashMap<LivingEntity, Boolean> ENTITY_MID_SOUND =
            new java.util.WeakHashMap<>();

    /**
     * An entity that was never recorded reads as false, because the map returns null for it.
     */
    private static boolean entityStartSoundPlayed(LivingEntity e) { return Boolean.TRUE.equals(ENTITY_START_SOUND.get(e)); }
    private static boolean entityMidSoundPlayed(LivingEntity e) { return Boolean.TRUE.equals(ENTITY_MID_SOUND.get(e)); }
    private static void setEntityStartSoundPlayed(LivingEntity e, boolean v) { ENTITY_START_SOUND.put(e, v); }
    private static void setEntityMidSoundPlayed(LivingEntity e, boolean v) { ENTITY_MID_SOUND.put(e, v); }



    public ElectricCrossbowItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public int getEnchantmentValue() { return 0; }

    @Override
    public boolean isEnchantable(ItemStack stack) { return false; }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // No energy drain or auto-off happens here; ticking is left entirely to the vanilla
        // crossbow.
        super.inventoryTick(stack, level, entity, slot, selected);
    }

    // ──────────────── 模式管理 ────────────────

    public static boolean isBurstMode(ItemStack stack) {
        // A missing flag reads as false, so a fresh stack starts in single mode.
        return getTag(stack).getBoolean("BurstMode");
    }

    public static void toggleMode(ItemStack stack) {
        CompoundTag tag = getTag(stack);
        // Each toggle zeroes LastBurstTick and replaces the charged projectiles. Burst mode gets
        // one arrow, so the vanilla charged check passes, and single mode gets none, which
        // discards any loaded shot.
        boolean newMode = !tag.getBoolean("BurstMode");
        tag.putBoolean("BurstMode", newMode);
        // 重置冷却
        tag.putInt("LastBurstTick", 0);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        if (newMode) {
            stack.set(DataComponents.CHARGED_PROJECTILES,
                    net.minecraft.world.item.component.ChargedProjectiles.of(
                            java.util.List.of(new ItemStack(net.minecraft.world.item.Items.ARROW))));
        } else {
            stack.set(DataComponents.CHARGED_PROJECTILES,
                    net.minecraft.world.item.component.ChargedProjectiles.EMPTY);
        }
    }

    public static boolean isCrossbowChargedOrBurst(ItemStack stack) {
        // Burst mode always counts as ready; single mode is ready only when a projectile is
        // loaded.
        if (isBurstMode(stack)) return true;
        return net.minecraft.world.item.CrossbowItem.isCharged(stack);
    }

    /** 蓄力进度（0.0-1.0）：仅单发模式有蓄力，爆发模式直接返回 0 */
    public static float getPullProgress(ItemStack stack, LivingEntity entity) {
        // Progress is measured against the fixed 20-tick CHARGE_DURATION_TICKS: 10 ticks of use
        // give 0.5, and 30 ticks are capped at 1.0. The stack must be the very instance the entity
        // is using, compared by reference; otherwise the result is 0.
        if (isBurstMode(stack)) return 0.0f;
        if (entity == null) return 0.0f;
        if (entity.isUsingItem() && entity.getUseItem() == stack) {
            int useTicks = entity.getTicksUsingItem();
            int dur = CHARGE_DURATION_TICKS;
            if (dur <= 0) return 0.0f;
            return Math.min(1.0f, (float)useTicks / dur);
        }
        return 0.0f;
    }

    public static int getChargeDuration(ItemStack stack, LivingEntity shooter) {
        // Delegates to the vanilla charge duration, which releaseUsing and onUseTick use.
        return CrossbowItem.getChargeDuration(stack, shooter);
    }

    @Override
    public net.minecraft.world.item.UseAnim getUseAnimation(ItemStack stack) {
        return net.minecraft.world.item.UseAnim.CROSSBOW;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // Burst mode reports a 72000-tick use duration; single mode uses the vanilla value.
        if (isBurstMode(stack)) return 72000;
        return super.getUseDuration(stack, entity);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // In burst mode the shot happens only on the server, and the result is always pass, so no
        // use animation starts.
        if (isBurstMode(stack)) {
            if (!level.isClientSide() && getEnergyStatic(stack) >= BURST_ENERGY_COST) {
                burstShoot(stack, player, level);
            }
            return InteractionResultHolder.pass(stack);
        }

        // The load is cleared on both sides before the energy check, so with under 200 energy the
        // load is spent and no arrow is fired.
        if (net.minecraft.world.item.CrossbowItem.isCharged(stack)) {
            // 单发：清除已装填箭头即射出
            stack.set(DataComponents.CHARGED_PROJECTILES,
                    net.minecraft.world.item.component.ChargedProjectiles.EMPTY);
            if (!level.isClientSide() && getEnergyStatic(stack) >= SINGLE_ENERGY_COST) {
                fireSingleShot(level, player, hand, stack);
            }
            return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
        } else {
            // Charging needs at least 200 energy on both sides, matching the later shot cost, even
            // though nothing is spent yet.
            if (getEnergyStatic(stack) < SINGLE_ENERGY_COST) {
                return InteractionResultHolder.fail(stack);
            }
            // 单发：重置蓄力声状态，开始蓄力动画（开始蓄力时不消耗能量）
            if (!level.isClientSide()) {
                setEntityStartSoundPlayed(player, false);
                setEntityMidSoundPlayed(player, false);
            }
            player.startUsingItem(hand);
            return InteractionResultHolder.consume(stack);
        }
    }

    /**
     * 松手释放：单发模式蓄满即装填，200能量在开火时扣除。
     * 爆发模式由 use() 直接处理，这里不介入。
     */
    @Override
    public void releaseUsing(ItemStack stack, net.minecraft.world.level.Level level,
                             net.minecraft.world.entity.LivingEntity entityLiving, int timeLeft) {
        if (isBurstMode(stack)) return; // 爆发模式由 use() 处理，releaseUsing 不介入
        // Ticks held = use duration minus ticks left. Dividing that by the vanilla charge duration
        // gives the pull, which is capped at 1.
        int elapsed = stack.getUseDuration(entityLiving) - timeLeft;
        float pull = Math.min(1.0f, (float) elapsed / CrossbowItem.getChargeDuration(stack, entityLiving));
        // A load happens only on a full pull and only when nothing is loaded yet, so an early
        // release loads nothing. The pitch below falls between about 0.87 and 1.2.
        if (pull >= 1.0f && !CrossbowItem.isCharged(stack)) {
            // 蓄满 → 装填（能量在开火时扣除）
            stack.set(DataComponents.CHARGED_PROJECTILES,
                net.minecraft.world.item.component.ChargedProjectiles.of(
                    java.util.List.of(new ItemStack(net.minecraft.world.item.Items.ARROW))));
            level.playSound(null, entityLiving.getX(), entityLiving.getY(), entityLiving.getZ(),
                SoundEvents.CROSSBOW_LOADING_END, entityLiving.getSoundSource(), 1.0f,
                1.0f / (level.getRandom().nextFloat() * 0.5f + 1.0f) + 0.2f);
        }
    }

    @Override
    public void onUseTick(net.minecraft.world.level.Level level,
                          net.minecraft.world.entity.LivingEntity livingEntity,
                          ItemStack stack, int count) {
        if (isBurstMode(stack)) return; // 爆发模式不蓄力
        // Sounds and their flags are handled only on the server.
        if (level.isClientSide()) return;
        // progress is the fraction of the charge duration that has elapsed. Falling below
        // START_SOUND_PERCENT clears both flags.
        float progress = (float)(stack.getUseDuration(livingEntity) - count)
                / getChargeDuration(stack, livingEntity);
        // 进度低于起始阈值时重置音效标志，确保下次蓄力时声音能重新播放
        if (progress < START_SOUND_PERCENT) {
            setEntityStartSoundPlayed(livingEntity, false);
            setEntityMidSoundPlayed(livingEntity, false);
        }
        // 按蓄力进度播放起始和中段音效
        if (progress >= START_SOUND_PERCENT && !entityStartSoundPlayed(livingEntity)) {
            // Each sound plays once per charge for each entity. If progress jumps straight past
            // 0.5 in one tick, both sounds play in that tick.
            setEntityStartSoundPlayed(livingEntity, true);
            level.playSound(null, livingEntity.getX(), livingEntity.getY(), livingEntity.getZ(),
                    SoundEvents.CROSSBOW_LOADING_START, SoundSource.PLAYERS, 0.5f, 1.0f);
        }
        if (progress >= MID_SOUND_PERCENT && !entityMidSoundPlayed(livingEntity)) {
            setEntityMidSoundPlayed(livingEntity, true);
            level.playSound(null, livingEntity.getX(), livingEntity.getY(), livingEntity.getZ(),
                    SoundEvents.CROSSBOW_LOADING_MIDDLE, SoundSource.PLAYERS, 0.5f, 1.0f);
        }
    }

    /**
     * 爆发射击：14tick冷却，每发50能量。
     */
    private static void burstShoot(ItemStack stack, Player player, Level level) {
        CompoundTag tag = getTag(stack);
        // LastBurstTick is stored as an int and compared with the game time cast to int. Example:
        // with last at 1000, a shot at 1010 is refused (10 < 14) and one at 1014 fires. After a
        // toggle it is 0, so the first shot needs a game time of at least 14.
        int last = tag.getInt("LastBurstTick");
        long now = level.getGameTime();
        if ((int) now - last < BURST_COOLDOWN_TICKS) return;

        // Energy is checked again here because this method is the one that spends it.
        int energy = getEnergyStatic(stack);
        if (energy < BURST_ENERGY_COST) return;

        // The cooldown tick and the reduced energy go into the same copied tag and are written
        // back together.
        tag.putInt("LastBurstTick", (int) now);
        energy -= BURST_ENERGY_COST;
        tag.putInt("Energy", energy);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

        // Burst arrows follow the shooter's look direction, deal 2 damage and cannot be picked up.
        // Both burst and single arrows carry the "ElectricArrow" persistent flag.
        AbstractArrow arrow = createArrowStatic(level, player, BURST_DAMAGE, stack);
        arrow.getPersistentData().putBoolean("ElectricArrow", true);
        level.addFreshEntity(arrow);
        // The pitch falls between about 0.87 and 0.99.
        float pitch = 1.0f / (level.getRandom().nextFloat() * 0.5f + 1.8f) + 0.43f;
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.CROSSBOW_SHOOT, player.getSoundSource(), 1.0f, pitch);
    }

    /** 创建箭实体。静态版本用于爆发模式。 */
    private static AbstractArrow createArrowStatic(Level level, LivingEntity shooter, float damage, ItemStack weapon) {
        // Each arrow is built from a new single-arrow stack, so no ammo is taken from the
        // shooter's inventory.
        ArrowItem arrowItem = (ArrowItem) Items.ARROW;
        AbstractArrow arrow = arrowItem.createArrow(level, new ItemStack(Items.ARROW), shooter, weapon);
        // Negative damage is raised to 0.
        arrow.setBaseDamage(Math.max(0.0, damage));
        Vec3 look = shooter.getLookAngle();
        // Fires along the look vector with velocity 3.15 and inaccuracy 1.0.
        arrow.shoot(look.x, look.y, look.z, 3.15f, 1.0f);
        // Arrows from this crossbow cannot be picked up.
        arrow.pickup = AbstractArrow.Pickup.DISALLOWED;
        return arrow;
    }

    /**
     * 电动弩单发射击（类似 performShooting，但消耗自定义能量）。
     */
    private void fireSingleShot(Level level, Player player, InteractionHand hand, ItemStack weapon) {
        // A shot's whole cost is checked and subtracted here; loading costs nothing.
        int energy = getEnergyStatic(weapon);
        if (energy < SINGLE_ENERGY_COST) return;
        
        // 1. 扣除能量
        CompoundTag tag = getTag(weapon);
        // Subtracts from the stored counter; the check above keeps the result at 0 or more.
        energy -= SINGLE_ENERGY_COST;
        tag.putInt("Energy", energy);
        weapon.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

        // 2. 仅在服务端生成箭实体
        if (!(level instanceof ServerLevel serverLevel)) return;

        // 3. 触发 NeoForge 的射箭事件（返回值不影响开火）
        net.neoforged.neoforge.event.EventHooks.onArrowLoose(weapon, level, player, 1, true);
        
        // Built the same way as in createArrowStatic, plus a crossbow hit sound and the persistent
        // "ElectricArrow" flag; the direction is set after those fields.
        AbstractArrow arrow = ((net.minecraft.world.item.ArrowItem) net.minecraft.world.item.Items.ARROW)
                .createArrow(serverLevel, new ItemStack(net.minecraft.world.item.Items.ARROW), player, weapon);
        arrow.setBaseDamage(Math.max(0.0, SINGLE_DAMAGE));
        arrow.setSoundEvent(SoundEvents.CROSSBOW_HIT);
        arrow.pickup = AbstractArrow.Pickup.DISALLOWED;
        arrow.getPersistentData().putBoolean("ElectricArrow", true);

        Vec3 look = player.getLookAngle();
        arrow.shoot(look.x, look.y, look.z, 3.15f, 1.0f);

        serverLevel.addFreshEntity(arrow);

        // 单发：开火声
        float pitch = 1.0f / (level.getRandom().nextFloat() * 0.5f + 1.8f) + 0.43f;
        serverLevel.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.CROSSBOW_SHOOT, player.getSoundSource(), 1.0f, pitch);

        // 统计
        net.minecraft.advancements.CriteriaTriggers.SHOT_CROSSBOW.trigger((ServerPlayer) player, weapon);
        // The trigger above casts to ServerPlayer, which holds because this point is reached only
        // in a ServerLevel.
        player.awardStat(net.minecraft.stats.Stats.ITEM_USED.get(weapon.getItem()));
    }

    // ──────────────── 弹药谓词 ────────────────

    @Override
    public java.util.function.Predicate<ItemStack> getSupportedHeldProjectiles() {
        // Only arrows count as held or inventory ammo, yet every shot spawns a fresh arrow rather
        // than using that ammo.
        return ARROW_ONLY;
    }

    @Override
    public java.util.function.Predicate<ItemStack> getAllSupportedProjectiles() {
        return ARROW_ONLY;
    }

    // ──────────────── UI ────────────────

    @Override
    public boolean isBarVisible(ItemStack stack) { return true; }

    @Override
    public int getBarWidth(ItemStack stack) {
        // Integer scaling onto 13 pixels: 5000 of 10000 gives 6.
        return getEnergy(stack) * 13 / MAX_ENERGY;
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return 0xA5FF;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context,
                                 List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("smeltcraft.energy_display",
                String.valueOf(getEnergy(stack)), String.valueOf(MAX_ENERGY))
                .withStyle(ChatFormatting.GRAY));

        // The cost line shows 50 in burst mode and 200 in single mode, and the loaded line appears
        // only in single mode.
        if (isBurstMode(stack)) {
            tooltipComponents.add(Component.translatable("smeltcraft.electric_crossbow.mode.burst")
                    .withStyle(ChatFormatting.YELLOW));
            tooltipComponents.add(Component.translatable("smeltcraft.electric_crossbow.cost",
                    String.valueOf(BURST_ENERGY_COST)).withStyle(ChatFormatting.RED));
        } else {
            tooltipComponents.add(Component.translatable("smeltcraft.electric_crossbow.mode.single")
                    .withStyle(ChatFormatting.AQUA));
            if (net.minecraft.world.item.CrossbowItem.isCharged(stack)) {
                tooltipComponents.add(Component.translatable("smeltcraft.electric_crossbow.charged")
                        .withStyle(ChatFormatting.GREEN));
            }
            tooltipComponents.add(Component.translatable("smeltcraft.electric_crossbow.cost",
                    String.valueOf(SINGLE_ENERGY_COST)).withStyle(ChatFormatting.RED));
        }
        tooltipComponents.add(Component.translatable("smeltcraft.electric_crossbow.hint")
                .withStyle(ChatFormatting.DARK_GRAY));
    }

    // ──────────────── 能量管理 ────────────────

    private static CompoundTag getTag(ItemStack stack) {
        CustomData cd = stack.get(DataComponents.CUSTOM_DATA);
        return cd != null ? cd.copyTag() : new CompoundTag();
    }

    public static int getEnergyStatic(ItemStack stack) {
        // No drain applies here: the value is the stored counter, or 0 when it is absent.
        return getTag(stack).getInt("Energy");
    }

    public static void setEnergyStatic(ItemStack stack, int e) {
        CompoundTag tag = getTag(stack);
        // The value is clamped to 0..10000 on every write.
        tag.putInt("Energy", Math.max(0, Math.min(e, MAX_ENERGY)));
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    @Override public int getEnergy(ItemStack stack) { return getEnergyStatic(stack); }
    @Override public int getMaxEnergy(ItemStack stack) { return MAX_ENERGY; }

    @Override
    public int receiveEnergy(ItemStack stack, int maxAmount) {
        // Example: with 9900 stored and maxAmount 500, space is 100, so 100 is received and 10000
        // is stored.
        int cur = getEnergyStatic(stack);
        int space = MAX_ENERGY - cur;
        int received = Math.min(maxAmount, space);
        if (received > 0) setEnergyStatic(stack, cur + received);
        return received;
    }

    @Override
    public int extractEnergy(ItemStack stack, int maxAmount) {
        int cur = getEnergyStatic(stack);
        // Takes at most what is stored; a maxAmount of 0 or less writes nothing and is returned as
        // it is.
        int extracted = Math.min(maxAmount, cur);
        if (extracted > 0) setEnergyStatic(stack, cur - extracted);
        return extracted;
    }

    /**
     * Powered here means any energy above 0, since this item has no on/off flag.
     */
    @Override
    public boolean isPowered(ItemStack stack) { return getEnergyStatic(stack) > 0; }
}
