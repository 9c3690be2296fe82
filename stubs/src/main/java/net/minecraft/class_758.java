package net.minecraft;

import org.joml.Vector4f;

/** Stand-in for the game's fog renderer (mixin target): the fog colour of the sky. */
public class class_758 {
    public static Vector4f method_62185(class_4184 camera, float tickProgress, class_638 world, int viewDistance, float skyDarkness) {
        return new Vector4f(0.75f, 0.85f, 1.0f, 1.0f);
    }
}
