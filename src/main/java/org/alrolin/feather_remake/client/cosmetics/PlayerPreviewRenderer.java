package org.alrolin.feather_remake.client.cosmetics;

import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_490;

import org.joml.Matrix3x2fStack;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class PlayerPreviewRenderer {

    private final class_310 mc = class_310.method_1551();
    /**
     * Yaw in degrees, static, so setRotation, drag and render on any instance all move the same
     * value.
     */
    private static float rotationYaw = 0.0f;
    private static final float ROTATION_SPEED = 0.5f;
    private static boolean shouldRotate = true;
    private static final float PITCH_ANGLE = 20.0f; // slight downward angle (positive = look down)
    private static final int Y_OFFSET = 30; // lower the render within preview frame

    public static void render(class_332 graphics, int x, int y, int scale, class_1309 entity) {
        if (entity == null)
            return;

        // Advances 0.5 degrees per call, so a full turn takes 720 calls and spin speed follows the
        // call rate. A null entity returns before this and pauses the spin.
        if (shouldRotate) {
            rotationYaw += ROTATION_SPEED;
        }

        Matrix3x2fStack poseStack = graphics.method_51448();
        poseStack.pushMatrix();

        // The entity draw sizes the player by scale itself, so the pose only moves it.
        poseStack.translate(x, y + Y_OFFSET);

        var rotation = new Quaternionf().rotationY((float) Math.toRadians(rotationYaw));
        // Apply a downward pitch so the player appears to look slightly down.
        var pitch = new Quaternionf().rotationX((float) Math.toRadians(PITCH_ANGLE));
        class_490.method_48472(graphics, 0, 0, scale, new Vector3f(0, 0, 0), rotation, pitch, entity);

        poseStack.popMatrix();
    }

    public void drag(double mouseX) {
        if (mc.field_1724 != null) {
            // Same 0.5 factor as the automatic spin, so a 10-pixel drag turns 5 degrees. The first
            // call only records the position.
            float deltaYaw = Double.isNaN(lastMouseX) ? 0 : (float) (mouseX - lastMouseX) * ROTATION_SPEED;
            rotationYaw += deltaYaw;
            lastMouseX = mouseX;
        }
    }

    private double lastMouseX = Double.NaN;

    public void setRotation(float yaw) {
        rotationYaw = yaw;
    }

    public float getRotation() {
        return rotationYaw;
    }

    public void setShouldRotate(boolean shouldRotate) {
        PlayerPreviewRenderer.shouldRotate = shouldRotate;
    }

    public void resetRotation() {
        rotationYaw = 0.0f;
    }
}
