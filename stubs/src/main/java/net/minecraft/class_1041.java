package net.minecraft;

/** Stand-in for the game's window: 1920x1080 pixels at GUI scale 3, so screens are 640x360. */
public class class_1041 {
    public int width = 1920;
    public int height = 1080;
    public int scale = 3;

    public int method_4486() {
        return width / scale;
    }

    public int method_4502() {
        return height / scale;
    }

    public int method_4489() {
        return width;
    }

    public int method_4506() {
        return height;
    }

    public int method_4480() {
        return width;
    }

    public int method_4507() {
        return height;
    }
}
