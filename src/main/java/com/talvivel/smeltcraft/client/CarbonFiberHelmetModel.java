/*
 * Builds and holds a humanoid armour model whose head carries one extra cube, a visor, that can be
 * shown or hidden for each render. createBodyLayer starts from the vanilla armour mesh, adds the
 * visor under the head part and sets a 64x32 texture. The constructor then looks that child up by
 * name in the baked tree, so the names "head" and "visor" must match in both places. create bakes
 * the layer definition on the spot and wraps it in a new model.
 */
package com.talvivel.smeltcraft.client;

import net.minecraft.client.model.HumanoidArmorModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * Custom helmet model that extends vanilla Humanoid with an optional visor part.
 * When flipped up (visor = false), the visor cube disappears.
 * Texture: 64x32 -- visor strip at UV (0,16).
 */
public class CarbonFiberHelmetModel<T extends LivingEntity> extends HumanoidArmorModel<T> {

    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("smeltcraft", "carbon_fiber_helmet"),
            "main"
    );

    private final ModelPart visor;

    public CarbonFiberHelmetModel(ModelPart root) {
        super(root);
        // The root must have been baked from createBodyLayer; a tree without a "visor" child under
        // "head" fails at this lookup.
        this.visor = root.getChild("head").getChild("visor");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = HumanoidArmorModel.createBodyLayer(CubeDeformation.NONE);
        PartDefinition head = mesh.getRoot().getChild("head");

        head.addOrReplaceChild("visor",
            CubeListBuilder.create()
                .texOffs(0, 16)
                .addBox(-4.0F, -4.5F, -4.5F, 8.0F, 3.0F, 1.0F, CubeDeformation.NONE),
            PartPose.ZERO
        );

        // The visor's texture offset (0,16) lies inside this 64x32 sheet, below the vanilla head
        // region.
        return LayerDefinition.create(mesh, 64, 32);
    }

    public void setVisorVisible(boolean visible) {
        // The flag stays set on this instance until the next call, so callers that share one model
        // must set it before every render.
        this.visor.visible = visible;
    }

    public static CarbonFiberHelmetModel<LivingEntity> create() {
        return new CarbonFiberHelmetModel<>(createBodyLayer().bakeRoot());
    }
}
