package net.minecraft;

import org.joml.Quaternionf;

/** Stand-in for the game's camera: position, angles and the rotation made from them. */
public class class_4184 {
    public class_243 pos = new class_243(0, 0, 0);
    /** Mixin target fields: the camera's yaw and pitch under the names the accessor uses. */
    public float yRot;
    public float xRot;
    private final Quaternionf rotation = new Quaternionf();

    public class_243 method_19326() {
        return pos;
    }

    public float method_19329() {
        return xRot;
    }

    public Quaternionf method_23767() {
        return rotation;
    }

    /** Mixin target: the camera's rotation setter, under the name the invoker uses; it sets the angles and the rotation. */
    protected void setRotation(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
        rotation.rotationYXZ((float) Math.toRadians(-yRot), (float) Math.toRadians(xRot), 0);
    }

    /** Mixin target: the camera's per-frame setup, following the entity. */
    public void method_19321(class_1937 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickProgress) {
        setRotation(focusedEntity.method_36454(), focusedEntity.method_36455());
    }
}
