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
}
