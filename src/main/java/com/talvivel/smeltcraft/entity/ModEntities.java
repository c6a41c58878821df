/*
 * Creates the entity-type register for the smeltcraft namespace; no entity types are added to it
 * in the shown code.
 */
package com.talvivel.smeltcraft.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "smeltcraft");

    // 目前没有自定义实体，后续如遇自定义生物可在此注册
}
