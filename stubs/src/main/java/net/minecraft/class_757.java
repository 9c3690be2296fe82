package net.minecraft;

/** Stand-in for the game's renderer: holds the camera. */
public class class_757 {
    private final class_4184 camera = new class_4184();

    /** Drops the post-processing effect; there is none here. */
    public void method_62905() {
    }

    public class_4184 method_19418() {
        return camera;
    }

    private final class_310 field_4015;

    public class_757(class_310 client) {
        this.field_4015 = client;
    }

    /** Mixin target: the field of view. */
    public float method_3196(class_4184 camera, float tickProgress, boolean changingFov) {
        return changingFov ? field_4015.field_1690.method_41808().method_41753() : 70.0f;
    }
}
