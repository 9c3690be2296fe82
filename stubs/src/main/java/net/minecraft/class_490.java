package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Stand-in for the game's inventory screen: only its entity preview helper, which records what it would draw. */
public class class_490 {
    public static void method_2486(class_332 context, int x1, int y1, int x2, int y2, int size, float scale, float mouseX, float mouseY, class_1309 entity) {
        context.drawn.add("entity " + entity.method_5477().getString() + " at " + x1 + "," + y1 + " size " + size);
    }

    public static void method_48472(class_332 context, int x, int y, int scale, Vector3f translation, Quaternionf rotation, Quaternionf cameraRotation, class_1309 entity) {
        context.drawn.add("entity " + entity.method_5477().getString() + " at " + x + "," + y + " scale " + scale);
    }
}
