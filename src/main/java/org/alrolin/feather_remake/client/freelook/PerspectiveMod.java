package org.alrolin.feather_remake.client.freelook;

/**
 * Freelook state. While enabled, Perspectivecamera holds the third-person view,
 * PerspectiveMouseMixin sends mouse movement to rotate instead of turning the player, and
 * CameraMixin turns the camera by the rotation kept here. All state is static.
 */
public class PerspectiveMod {
    private static boolean enabled = false;
    /**
     * Camera rotation in degrees relative to the player's view, reset on every toggle.
     */
    private static float cameraYaw = 0.0f;
    private static float cameraPitch = 0.0f;

    public static boolean isEnabled() {
        return enabled;
    }

    public static float getCameraYaw() {
        return cameraYaw;
    }

    public static float getCameraPitch() {
        return cameraPitch;
    }

    public static void toggle() {
        enabled = !enabled;
        cameraYaw = 0.0f;
        cameraPitch = 0.0f;
    }

    /**
     * Takes the mouse deltas and scales them by 0.15 degrees per unit, the factor the game uses for
     * turning the player. Pitch stays within -90..90.
     */
    public static void rotate(float deltaX, float deltaY) {
        cameraYaw += deltaX * 0.15f;
        cameraPitch = Math.max(-90.0f, Math.min(90.0f, cameraPitch + deltaY * 0.15f));
    }
}
