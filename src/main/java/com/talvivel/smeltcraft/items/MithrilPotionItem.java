package com.talvivel.smeltcraft.items;

import com.talvivel.smeltcraft.effects.ModEffects;

/**
 * Mithril potion: drinking it gives Undead Immunity.
 */
public class MithrilPotionItem extends GoldenPotionItem {

    /**
     * Only fixes the effect; everything else is inherited from GoldenPotionItem.
     */
    public MithrilPotionItem(Properties props) {
        super(props, ModEffects.UNDEAD_IMMUNITY);
    }
}
