/*
 * Draws a textured badge beside the local player's own name position on the player model, as an
 * extra render layer. It returns early unless the rendered entity's name matches the local
 * player's profile name and a state flag is clear. It shifts and turns the pose to follow head yaw
 * and camera pitch, and shrinks units to text scale. It sizes the badge against the width the name
 * would have, then writes four transformed corners into a buffer for the badge texture.
 */
package org.alrolin.feather_remake.client.render;

import net.minecraft.class_10055;
import net.minecraft.class_11659;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_746;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class NametagLayer extends class_3887<class_10055, class_591> {

    public NametagLayer(class_3883<class_10055, class_591> parent) {
        super(parent);
    }


    @Override
    public void method_4199(class_4587 poseStack, class_11659 submitNodeCollector, int packedLight, class_10055 state, float limbSwing, float limbSwingAmount) {
        if (state.field_53333) return;
        class_746 localPlayer = class_310.method_1551().field_1724;
        if (localPlayer == null) return;
        // Only the entity whose name text equals the local player's profile name gets a badge.
        if (!state.field_53529.toString().equals(localPlayer.method_7334().getName())) return;

        poseStack.method_22903();
        double yOffset = -1;
        // Moves the pose down one unit before the rotations, so the badge pivots about that point.
        poseStack.method_22904(0.0D, yOffset, 0.0D);

        class_4184 camera = class_310.method_1551().field_1773.method_19418();
        // Head yaw relative to the body yaw, so the badge turns with the head and not with the
        // body.
        float headYaw = localPlayer.method_5791() - localPlayer.field_6283;
        localPlayer.method_36455();
        poseStack.method_22907(new Quaternionf().rotateY((float) Math.toRadians(headYaw)));
        poseStack.method_22907(new Quaternionf().rotateX((float) Math.toRadians(-camera.method_19329())));
        // Scales by 0.025 so that one font unit becomes a small fraction of a block.
        poseStack.method_22905(0.025F, 0.025F, 0.025F);

        class_327 font = class_310.method_1551().field_1772;
        class_2561 text = class_2561.method_43470(state.field_53529.toString());
        float textWidth = font.method_27525(text);
        float textX = -textWidth / 2.0F;

        class_2960 badgeTexture = class_2960.method_60655("feather_remake", "textures/gui/badge.png");
        class_4588 buffer = class_310.method_1551().method_22940().method_23000().method_73477(class_1921.method_23028(badgeTexture));

        float badgeSize = 10.0f;
        // Places the badge left of centred text with a 2-unit gap: text width 40 gives textX -20
        // and badgeX -32, so the badge spans -32 to -22; badgeY is -2.5 + 4 = 1.5.
        float badgeX = textX - badgeSize - 2;
        float badgeY = -badgeSize / 4 + 4;
        int color = 0xFFFFFFFF;
        int overlay = class_4608.field_21444;
        int light = 0xF000F0;

        // Corners are transformed by the current pose matrix here, because the buffer receives
        // finished positions.
        Vector3f topLeft = poseStack.method_23760().method_23761().transformPosition(badgeX, badgeY + badgeSize, 0f, new Vector3f());
        Vector3f topRight = poseStack.method_23760().method_23761().transformPosition(badgeX + badgeSize, badgeY + badgeSize, 0f, new Vector3f());
        Vector3f bottomRight = poseStack.method_23760().method_23761().transformPosition(badgeX + badgeSize, badgeY, 0f, new Vector3f());
        Vector3f bottomLeft = poseStack.method_23760().method_23761().transformPosition(badgeX, badgeY, 0f, new Vector3f());

        // Top corners take v = 1 and bottom corners v = 0, at full packed light with the normal
        // facing -z.
        buffer.method_22912(topLeft.x(), topLeft.y(), topLeft.z()).method_39415(color).method_22913(0f, 1f).method_22922(overlay).method_60803(light).method_22914(0f, 0f, -1f);
        buffer.method_22912(topRight.x(), topRight.y(), topRight.z()).method_39415(color).method_22913(1f, 1f).method_22922(overlay).method_60803(light).method_22914(0f, 0f, -1f);
        buffer.method_22912(bottomRight.x(), bottomRight.y(), bottomRight.z()).method_39415(color).method_22913(1f, 0f).method_22922(overlay).method_60803(light).method_22914(0f, 0f, -1f);
        buffer.method_22912(bottomLeft.x(), bottomLeft.y(), bottomLeft.z()).method_39415(color).method_22913(0f, 0f).method_22922(overlay).method_60803(light).method_22914(0f, 0f, -1f);

        // Pops the pose pushed above, so later layers see the parent's transform.
        poseStack.method_22909();
    }
}
