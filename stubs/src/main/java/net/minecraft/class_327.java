package net.minecraft;

import org.joml.Matrix4f;

/** Stand-in for the game's text renderer: every character is 6 pixels wide, text drawn in the world is recorded. */
public class class_327 {
    public final int field_2000 = 9;

    public class_327() {
    }

    public class_327(class_11602 provider) {
    }

    public int method_1727(String text) {
        return text.length() * 6;
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }

    public void method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix, class_4597 consumers, class_6415 layerType, int background, int light) {
        if (consumers instanceof class_4597.class_4598 immediate) immediate.text.add(text);
    }

    /** Stand-in for the glyph provider a text renderer is built from. */
    public interface class_11602 {
        class_11603 method_72735(class_11719 description);

        class_11769 method_73366();
    }

    /** Stand-in for the text layer type. */
    public enum class_6415 {
        field_33993
    }
}
