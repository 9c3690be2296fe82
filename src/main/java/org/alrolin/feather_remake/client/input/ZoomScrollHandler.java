package org.alrolin.feather_remake.client.input;

import java.lang.reflect.Field;

import net.minecraft.class_310;

import org.alrolin.feather_remake.client.settings.ZoomSettings;
import org.alrolin.feather_remake.client.util.ZoomMod;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWScrollCallback;

public class ZoomScrollHandler {

    public static float currentZoom = 1.0f;
    private static GLFWScrollCallback oldScrollCallback;

    public static void init() {
        // Hooks the window whose context is current on the calling thread, so init must run where
        // the game window's context is current.
        long window = GLFW.glfwGetCurrentContext();

        // Save the old scroll callback before replacing it
        oldScrollCallback = GLFW.glfwSetScrollCallback(window, (w, xOffset, yOffset) -> {
            // With zoom switched off on its card, holding the key is not zooming.
            boolean zooming = ZoomSettings.enabled && ZoomMod.isZooming();

            // If not zooming, forward scrolls to old callback (Minecraft's own handler)
            if (!zooming && oldScrollCallback != null) {
                oldScrollCallback.invoke(w, xOffset, yOffset);
            }

            // Only handle smooth zoom scrolling if zooming
            if (zooming) {
                // Each scroll event moves targetZoom by the step ZoomStepSlider sets, whatever the
                // size of yOffset, and a yOffset of 0 (a sideways scroll) leaves it. With a step of
                // 0.8, three notches up from 1.0 give 3.4.
                ZoomSettings.targetZoom += (float) Math.signum(yOffset) * ZoomMod.getZoomStep();
                ZoomSettings.targetZoom = Math.max(1.0f, Math.min(10.0f, ZoomSettings.targetZoom));
            }

        });
    }

    public static void tick() {
        class_310 mc = class_310.method_1551();

        // Smooth zoom interpolation
        if (ZoomMod.isZooming()) {
            // Each tick closes zoomSpeed of the remaining gap. With speed 0.5, going from 1 toward
            // 5 gives 3, then 4, then 4.5.
            ZoomSettings.currentZoom += (ZoomSettings.targetZoom - ZoomSettings.currentZoom) * ZoomSettings.zoomSpeed;
        } else {
            // Once zooming stops, currentZoom eases back to 1 at the same rate.
            ZoomSettings.currentZoom += (1.0f - ZoomSettings.currentZoom) * ZoomSettings.zoomSpeed;
        }

        try {
            // The field is looked up by the name "fov" on every tick; any failure is printed and
            // leaves the value unchanged.
            Field fovField = mc.field_1690.getClass().getDeclaredField("fov");
            fovField.setAccessible(true);

            float fovFactor = 1.0f / ZoomSettings.currentZoom;
            // Example: zoom 2 gives 35 and zoom 10 gives 7.
            fovField.setFloat(mc.field_1690, 70.0f * fovFactor);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
