package net.minecraft;

/** Stand-in for the game's render layer: its kind and texture. */
public final class class_1921 {
    private final String name;

    private class_1921(String name) {
        this.name = name;
    }

    public static class_1921 method_23594() {
        return new class_1921("lines");
    }

    public static class_1921 method_49042() {
        return new class_1921("debug_lines");
    }

    /**
     * The translucent flag is ignored here, while the game returns a different layer for each
     * value.
     */
    public static class_1921 method_23592(class_2960 texture, boolean translucent) {
        return new class_1921("beacon_beam " + texture);
    }

    public static class_1921 method_23028(class_2960 texture) {
        return new class_1921("entity_translucent " + texture);
    }

    public static class_1921 method_23578(class_2960 texture) {
        return new class_1921("entity_solid " + texture);
    }

    public static class_1921 method_62275(class_2960 texture) {
        return new class_1921("gui_textured " + texture);
    }

    @Override
    public String toString() {
        return name;
    }
}
