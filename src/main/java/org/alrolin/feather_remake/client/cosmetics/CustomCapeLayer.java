/*
 * A render layer that draws the chosen cape from CapeManager on players. It resolves the entity
 * from the id in the render state and returns early when there is no level, the entity is not a
 * class_742, state.field_53333 is set, the player has class_1802.field_8833 in the
 * class_1304.field_6174 slot, or capes are switched off. Otherwise it pushes the pose, offsets and
 * tilts it from values in the state, poses the cape model from the state and submits it with the
 * cape texture, then pops.
 */
package org.alrolin.feather_remake.client.cosmetics;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_11659;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_5599;
import net.minecraft.class_5602;
import net.minecraft.class_563;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_742;
import net.minecraft.class_7833;
import net.minecraft.class_9950;

@Environment(EnvType.CLIENT)
public class CustomCapeLayer extends class_3887<class_10055, class_591> {
    private final class_572<class_10055> capeModel;
    private final class_563 elytraModel;

    public CustomCapeLayer(class_3883<class_10055, class_591> parent, class_5599 models) {
        super(parent);
        this.capeModel = new class_9950(models.method_32072(class_5602.field_52980));
        this.elytraModel = new class_563(models.method_32072(class_5602.field_27559));
    }

    @Override
    public void method_4199(class_4587 poseStack, class_11659 submitNodeCollector, int packedLight, class_10055 state, float limbSwing, float limbSwingAmount) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;
        class_1297 entity = mc.field_1687.method_8469(state.field_53528);
        if (!(entity instanceof class_742 player)) return;
        // The inverse of the equipment test in CustomElytraLayer, so for a given player at most
        // one of the two layers draws the cape texture.
        if (state.field_53333 || player.method_6118(class_1304.field_6174).method_31574(class_1802.field_8833)) return;
        if (!CapeSelectionScreen.isCapeEnabled()) return;
        class_2960 capeTex = CapeManager.getCape(player.method_5667());
        if (capeTex == null) return;

        // The push and pop keep these transforms local; without the pop, later layers would
        // inherit the offset and tilt.
        poseStack.method_22903();

        // The offset comes before the rotations, so the cape pivots about the shifted point.
        poseStack.method_46416(0.0F, 0.0F, 0.125F);
        // Base tilt of 6 plus half of field_53536 plus field_53537, e.g. 10 and 4 give 6 + 5 + 4 =
        // 15 degrees.
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(6.0F + state.field_53536 / 2.0F + state.field_53537));
        // Half of field_53538 is applied with opposite signs about two different axes.
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(state.field_53538 / 2.0F));
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(-state.field_53538 / 2.0F));

        // The model is posed from this frame's state before it is submitted.
        this.capeModel.method_17087(state);
        this.method_23196(this.capeModel, capeTex, poseStack, submitNodeCollector, packedLight, state, 0, 0);

        poseStack.method_22909();
    }
}
