package net.minecraft;

import java.util.function.Supplier;

/** Stand-in for the game's texture backed by a native image. */
public class class_1043 extends class_1044 {
    private final Supplier<String> name;
    private final class_1011 image;

    public class_1043(Supplier<String> name, class_1011 image) {
        this.name = name;
        this.image = image;
    }

    public void method_4524() {
    }

    @Override
    public String toString() {
        return name.get();
    }
}
