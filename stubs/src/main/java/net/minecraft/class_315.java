package net.minecraft;

/** Stand-in for the game's options: the key bindings, perspective, view distance, FOV and HUD-hidden flag. */
public class class_315 {
    public final class_304 field_1894 = new class_304("key.forward", 87, class_304.class_11900.field_62556);
    public final class_304 field_1913 = new class_304("key.left", 65, class_304.class_11900.field_62556);
    public final class_304 field_1881 = new class_304("key.back", 83, class_304.class_11900.field_62556);
    public final class_304 field_1849 = new class_304("key.right", 68, class_304.class_11900.field_62556);
    public final class_304 field_1903 = new class_304("key.jump", 32, class_304.class_11900.field_62556);
    public final class_304 field_1832 = new class_304("key.sneak", 340, class_304.class_11900.field_62556);
    public final class_304 field_1867 = new class_304("key.sprint", 341, class_304.class_11900.field_62556);
    /**
     * Attack and use sit in the movement category here, not in the game's gameplay category, and
     * their mouse buttons are stored as offset codes.
     */
    public final class_304 field_1886 = new class_304("key.attack", class_304.MOUSE_OFFSET, class_304.class_11900.field_62556);
    public final class_304 field_1904 = new class_304("key.use", class_304.MOUSE_OFFSET + 1, class_304.class_11900.field_62556);
    public boolean field_1842;
    private class_5498 perspective = class_5498.field_26664;
    private final class_7172<Integer> fov = new class_7172<>(70);
    public int viewDistance = 12;

    public class_5498 method_31044() {
        return perspective;
    }

    public void method_31043(class_5498 perspective) {
        this.perspective = perspective;
    }

    public int method_38521() {
        return viewDistance;
    }

    public class_7172<Integer> method_41808() {
        return fov;
    }
}
