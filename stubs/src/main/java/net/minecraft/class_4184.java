package net.minecraft;

import org.joml.Quaternionf;

/** Stand-in for the game's camera: position and angles. */
public class class_4184 {
    public class_243 pos = new class_243(0, 0, 0);
    public float pitch;
    public float yaw;

    public class_243 method_19326() {
        return pos;
    }

    public float method_19329() {
        return pitch;
    }

    public Quaternionf method_23767() {
        return new Quaternionf().rotationYXZ((float) Math.toRadians(-yaw), (float) Math.toRadians(pitch), 0);
    }

    /** Mixin target fields: the camera's yaw and pitch under the names the accessor uses. */
    public float yRot;
    public float xRot;

    /** Mixin target: the camera's per-frame setup, following the entity. */
    public void method_19321(class_1937 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickProgress) {
    }
}
