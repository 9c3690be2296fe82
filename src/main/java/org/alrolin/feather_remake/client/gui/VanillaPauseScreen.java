package org.alrolin.feather_remake.client.gui;

import net.minecraft.class_433;

/**
 * The game's own pause screen. MixinMinecraft lets this subclass through instead of replacing it
 * with CustomPauseScreen, and PauseScreenMixin adds its "Switch to Feather" button to it as to any
 * pause screen.
 */
public class VanillaPauseScreen extends class_433 {

    public VanillaPauseScreen() {
        super(true);
    }
}
