/*
 * Draws the elytra model textured with the player's selected cape, only when state.field_53333 is
 * false, capes are enabled and the player has class_1802.field_8833 in the class_1304.field_6174
 * slot. The checks on the state and the config come before the level lookup, which resolves the
 * entity from the id in the state. It then offsets the pose, poses the elytra model from the state
 * and submits it through the collector with the cape texture passed through
 * class_1921.method_23578.
 */
package org.alrolin.feather_remake.client.cosmetics;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_11659;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_5599;
import net.minecraft.class_5602;
import net.minecraft.class_563;
import net.minecraft.class_591;
import net.minecraft.class_742;

@Environment(EnvType.CLIENT)
public class CustomElytraLayer extends class_3887<class_10055, class_591> {
    private final class_563 elytraModel;

    public CustomElytraLayer(class_3883<class_10055, class_591> parent, class_5599 models) {
        super(parent);
        this.elytraModel = new class_563(models.method_32072(class_5602.field_27559));
    }

    @Override
    public void method_4199(class_4587 poseStack, class_11659 submitNodeCollector, int packedLight, class_10055 state, float limbSwing, float limbSwingAmount) {
        // These two checks need no level or entity, so they run before the lookup.
        if (state.field_53333 || !CapeSelectionScreen.isCapeEnabled()) return;
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;
        class_1297 entity = mc.field_1687.method_8469(state.field_53528);
        if (!(entity instanceof class_742 player)) return;
        // The complement of CustomCapeLayer's test: this layer draws only when that item is
        // equipped, so a player never gets both the cape and this elytra.
        if (!player.method_6118(class_1304.field_6174).method_31574(class_1802.field_8833)) return;
        class_2960 capeTex = CapeManager.getCape(player.method_5667());
        if (capeTex == null) return;

        poseStack.method_22903();
        // The same 0.125 offset as the cape layer, given here as doubles.
        poseStack.method_22904(0.0, 0.0, 0.125);
        // The model is posed from this frame's state before it is submitted.
        this.elytraModel.method_17079(state);
        // packedLight goes both to method_73529 and as the light argument; the cape texture
        // reaches the submission only through class_1921.method_23578.
        submitNodeCollector.method_73529(packedLight)
                .method_73490(
                        this.elytraModel,
                        state,
                        poseStack,
                        class_1921.method_23578(capeTex),
                        packedLight,
                        0,
                        0,
                        null,
                        0,
                        null);
        // Restores the pose so later layers are not drawn with this offset.
        poseStack.method_22909();
    }
}
