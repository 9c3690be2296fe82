package com.terraformersmc.modmenu.gui;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/** Stand-in for Mod Menu's mod list screen. */
public class ModsScreen extends class_437 {
    public ModsScreen(class_437 previous) {
        super(class_2561.method_43470("Mods"));
    }
}
