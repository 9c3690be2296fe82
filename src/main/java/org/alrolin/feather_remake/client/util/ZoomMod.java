package org.alrolin.feather_remake.client.util;

/**
 * Zoom state. Feather_remake sets zooming every in-world tick from the held zoom key; ZoomMixin
 * and ZoomScrollHandler read it. All state is static; only zoomStep is saved, by ZoomSettings.
 */
public class ZoomMod {
    private static boolean zooming = false;
    /**
     * Scroll sensitivity, 0..1 as ZoomStepSlider shows it.
     */
    private static float zoomStep = 0.8f;

    public static boolean isZooming() {
        return zooming;
    }

    public static void setZooming(boolean value) {
        zooming = value;
    }

    public static float getZoomStep() {
        return zoomStep;
    }

    public static void setZoomStep(float value) {
        zoomStep = value;
    }
}
