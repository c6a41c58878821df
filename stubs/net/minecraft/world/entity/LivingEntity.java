// Stand-in for Minecraft's LivingEntity (effects, health, attributes, equipment, item use, damage through NeoForge's events).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public abstract class LivingEntity extends Entity {
    /** Field and method names below are fixed: LivingEntityMixin shadows and injects into them. */
    protected final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    /** Base attribute values that differ from the attribute's default. */
    protected final Map<Attribute, Double> attributeBaseValues = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    /** A copy of what each equipment slot held on the last tick. */
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = (float) baseValue(Attributes.MAX_HEALTH);
    }

    @Override
    public void tick() {
        super.tick();
        tickEffects();
        detectEquipmentUpdates();
        updatingUsingItem();
    }

    // ---- effects ----

    /** The key already used for this effect (a DeferredHolder and a registry reference of one effect are the same key). */
    private Holder<MobEffect> keyOf(Holder<MobEffect> effect) {
        for (Holder<MobEffect> key : activeEffects.keySet()) {
            if (key.value() == effect.value()) return key;
        }
        return effect;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(keyOf(effect));
    }

    @Nullable
    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(keyOf(effect));
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }

    public Map<Holder<MobEffect>, MobEffectInstance> getActiveEffectsMap() {
        return activeEffects;
    }

    /** Adds the effect, or merges it into the active one (see MobEffectInstance.update). True when something changed. */
    public boolean addEffect(MobEffectInstance instance) {
        // No MobEffectEvent is posted and no immunity is checked here, unlike NeoForge and
        // Minecraft.
        MobEffectInstance existing = activeEffects.get(keyOf(instance.getEffect()));
        if (existing == null) {
            activeEffects.put(instance.getEffect(), instance);
            return true;
        }
        return existing.update(instance);
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return activeEffects.remove(keyOf(effect)) != null;
    }

    /** Ticks every active effect once; effects added or removed during the pass are not ticked in it. */
    protected void tickEffects() {
        for (Map.Entry<Holder<MobEffect>, MobEffectInstance> entry : new ArrayList<>(activeEffects.entrySet())) {
            if (activeEffects.get(entry.getKey()) != entry.getValue()) continue;
            if (!entry.getValue().tick(this)) {
                activeEffects.remove(entry.getKey(), entry.getValue());
            }
        }
    }

    // ---- health and damage ----

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    /**
     * Server side only: posts LivingIncomingDamageEvent (cancel = no damage), reduces by armour, posts
     * LivingDamageEvent.Pre (original = amount, new = after armour), then takes the event's new damage off health.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // No hurt cooldown, absorption, death handling or LivingDamageEvent.Post here; Minecraft
        // and NeoForge apply all of these.
        if (level().isClientSide() || isDeadOrDying()) return false;
        if (NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount)).isCanceled()) return false;
        float afterArmor = getDamageAfterArmor(amount);
        LivingDamageEvent.Pre pre = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, amount, afterArmor));
        setHealth(health - Math.max(0.0F, pre.getNewDamage()));
        return true;
    }

    /** The game's armour formula from the ARMOR and ARMOR_TOUGHNESS attributes (no armour wear). */
    protected float getDamageAfterArmor(float damage) {
        // Armour applies to every source here; Minecraft skips it for damage tagged
        // bypasses_armor.
        float armor = (float) getAttributeValue(Attributes.ARMOR);
        float toughness = (float) getAttributeValue(Attributes.ARMOR_TOUGHNESS);
        float effective = Math.max(armor * 0.2F, Math.min(armor - damage / (2.0F + toughness / 4.0F), 20.0F));
        return damage * (1.0F - effective / 25.0F);
    }

    // ---- attributes ----

    private double baseValue(Holder<Attribute> attribute) {
        return attributeBaseValues.getOrDefault(attribute.value(), attribute.value().getDefaultValue());
    }

    /** Base value plus the attribute modifiers of every equipped stack whose slot group covers the slot it is in. */
    public double getAttributeValue(Holder<Attribute> attribute) {
        // Only equipment modifiers count here and no range clamp applies; Minecraft also counts
        // effect modifiers and clamps to the attribute's range.
        double add = baseValue(attribute), multiplyBase = 0.0, multiplyTotal = 1.0;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = getItemBySlot(slot);
            if (stack.isEmpty()) continue;
            for (ItemAttributeModifiers.Entry entry : stack.getAttributeModifiers().modifiers()) {
                if (entry.attribute().value() != attribute.value() || !entry.slot().test(slot)) continue;
                AttributeModifier modifier = entry.modifier();
                switch (modifier.operation()) {
                    case ADD_VALUE -> add += modifier.amount();
                    case ADD_MULTIPLIED_BASE -> multiplyBase += modifier.amount();
                    case ADD_MULTIPLIED_TOTAL -> multiplyTotal *= 1.0 + modifier.amount();
                }
            }
        }
        return add * (1.0 + multiplyBase) * multiplyTotal;
    }

    // ---- equipment ----

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    /** Posts LivingEquipmentChangeEvent for each slot whose stack differs from last tick's (item, components or count), however it was changed. */
    protected void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack old = lastEquipment.getOrDefault(slot, ItemStack.EMPTY), stack = getItemBySlot(slot);
            if (!ItemStack.isSameItemSameComponents(old, stack) || old.getCount() != stack.getCount()) {
                lastEquipment.put(slot, stack.copy());
                NeoForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, old, stack));
            }
        }
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    // ---- using an item (eating, charging a crossbow) ----

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        useItem = stack;
        useItemRemaining = stack.getUseDuration(this);
        usedItemHand = hand;
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public int getTicksUsingItem() {
        return isUsingItem() ? useItem.getUseDuration(this) - useItemRemaining : 0;
    }

    /** Each tick while using: the item's onUseTick, then at 0 remaining finishUsingItem (unless the item acts on release). */
    protected void updatingUsingItem() {
        if (!isUsingItem()) return;
        // Needs the very same stack object; Minecraft only needs the same item and adopts the new
        // stack.
        if (getItemInHand(usedItemHand) != useItem) {
            stopUsingItem();
            return;
        }
        useItem.getItem().onUseTick(level(), this, useItem, useItemRemaining);
        if (--useItemRemaining == 0 && !level().isClientSide() && !useItem.getItem().useOnRelease(useItem)) {
            ItemStack result = useItem.getItem().finishUsingItem(useItem, level(), this);
            if (result != useItem) setItemInHand(usedItemHand, result);
            stopUsingItem();
        }
    }

    /** Letting go of the use button: the item's releaseUsing with the ticks left. */
    public void releaseUsingItem() {
        if (isUsingItem()) {
            useItem.getItem().releaseUsing(useItem, level(), this, useItemRemaining);
        }
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }
}
