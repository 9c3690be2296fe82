/*
 * Registers the freelook key binding, defaulting to V, with its third argument copied from
 * method_1423() of the waypoint key. register must run before PerspectiveHandler.onClientTick
 * reads freelookKey.
 */
package org.alrolin.feather_remake.client.freelook;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;

import org.alrolin.feather_remake.Feather_remake;
import org.lwjgl.glfw.GLFW;

public class PerspectiveKeybinds {
    public static class_304 freelookKey;

    public static void register() {
        freelookKey = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "Freelook",
                        GLFW.GLFW_KEY_V,
                        Feather_remake.getNewWaypointKey().method_1423()
                )
        );
    }
}
