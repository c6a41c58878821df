package com.talvivel.smeltcraft.items;

import com.talvivel.smeltcraft.effects.ModEffects;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Golden potion: drinking it gives Golden Peace (piglins stop targeting the drinker). The mithril
 * potion is the same drink with another effect.
 */
public class GoldenPotionItem extends Item {

    /**
     * 3600 ticks, 3 minutes, as long as a vanilla potion.
     */
    public static final int EFFECT_DURATION = 3600;

    private final Holder<MobEffect> effect;

    public GoldenPotionItem(Properties props) {
        this(props, ModEffects.GOLDEN_PEACE);
    }

    protected GoldenPotionItem(Properties props, Holder<MobEffect> effect) {
        super(props);
        this.effect = effect;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Drinking starts at once; the effect comes when the drinking time is over.
        player.startUsingItem(hand);
        // consume leaves the held stack unchanged; the potion is spent in finishUsingItem.
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.isClientSide()) {
            // Added on the server only; amplifier 0 means level I.
            entity.addEffect(new MobEffectInstance(effect, EFFECT_DURATION, 0));
        }
        // Creative players keep the potion and get no bottle.
        if (entity instanceof Player player && player.getAbilities().instabuild) {
            return stack;
        }
        // Shrinks on both sides so the client's held stack matches the server's.
        stack.shrink(1);
        if (stack.isEmpty()) {
            // The returned stack replaces the one in hand, so the last potion becomes a bottle.
            return new ItemStack(Items.GLASS_BOTTLE);
        }
        // Only if more than one potion was in the stack: the bottle goes to the inventory.
        if (entity instanceof Player player) {
            player.getInventory().add(new ItemStack(Items.GLASS_BOTTLE));
        }
        return stack;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // 32 ticks, the drinking time of a vanilla potion.
        return 32;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.DRINK;
    }
}
