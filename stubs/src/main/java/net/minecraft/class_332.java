package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/**
 * Stand-in for the game's draw context. Nothing is rendered: each text, fill and texture drawn is
 * recorded, at its position after the matrix stack, so that a run or a test can read what was shown.
 * A texture that is neither among the resources nor registered at run time is marked "(missing)".
 */
public class class_332 {
    public final List<String> drawn = new ArrayList<>();
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    private final int width;
    private final int height;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    private String at(float x, float y) {
        Vector2f p = matrices.transformPosition(new Vector2f(x, y));
        return Math.round(p.x) + "," + Math.round(p.y);
    }

    private void text(String s, float x, float y, int color) {
        drawn.add("text \"" + s + "\" at " + at(x, y) + String.format(" #%08X", color));
    }

    private void texture(class_2960 id, int x, int y, float w, float h) {
        texture(id, x, y, w, h, -1);
    }

    /** A tint other than opaque white is printed after the texture. */
    private void texture(class_2960 id, int x, int y, float w, float h, int color) {
        String mark = class_1060.exists(id) ? "" : " (missing)";
        String tint = color == -1 ? "" : String.format(" #%08X", color);
        drawn.add("texture " + id + " at " + at(x, y) + " size " + Math.round(w) + "x" + Math.round(h) + tint + mark);
    }

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add("fill " + at(x1, y1) + " to " + at(x2, y2) + String.format(" #%08X", color));
    }

    /**
     * Only colorTop is used, so the whole area records one flat colour; the game's gradient fill
     * blends from colorTop at the top to colorBottom at the bottom.
     */
    public void method_25296(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
        method_25294(x1, y1, x2, y2, colorTop);
    }

    public void method_51738(int x1, int x2, int y, int color) {
        method_25294(Math.min(x1, x2), y, Math.max(x1, x2) + 1, y + 1, color);
    }

    public void method_49601(int x, int y, int width, int height, int color) {
        drawn.add("border " + at(x, y) + " size " + width + "x" + height + String.format(" #%08X", color));
    }

    /**
     * Scissor on and off do nothing here, so later draws are not clipped; the game's draw context
     * hides anything outside the scissor box.
     */
    public void method_44379(int x1, int y1, int x2, int y2) {
    }

    public void method_44380() {
    }

    public void method_51427(class_1799 stack, int x, int y) {
        drawn.add("item " + stack + " at " + at(x, y));
    }

    public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        text(text, x, y, color);
        return x + font.method_1727(text);
    }

    public void method_25303(class_327 font, String text, int x, int y, int color) {
        method_51433(font, text, x, y, color, true);
    }

    public void method_27535(class_327 font, class_2561 text, int x, int y, int color) {
        method_51433(font, text.getString(), x, y, color, true);
    }

    public void method_25300(class_327 font, String text, int centerX, int y, int color) {
        method_51433(font, text, centerX - font.method_1727(text) / 2, y, color, true);
    }

    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        method_25300(font, text.getString(), centerX, y, color);
    }

    /**
     * The width is ignored and the text is recorded as one line; the game's wrapped-text draw
     * breaks lines at that width.
     */
    public void method_65179(class_327 font, class_2561 text, int x, int y, int width, int color) {
        method_51433(font, text.getString(), x, y, color, false);
    }

    public void method_25290(RenderPipeline pipeline, class_2960 id, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        texture(id, x, y, width, height);
    }

    public void method_25302(RenderPipeline pipeline, class_2960 id, int x, int y, float u, float v, int width, int height, int regionWidth, int regionHeight, int texWidth, int texHeight) {
        texture(id, x, y, width, height);
    }

    public void method_25302(Function<class_2960, class_1921> layer, class_2960 id, int x, int y, int width, int height, int u, int v, int regionWidth, int regionHeight, int texWidth, int texHeight) {
        texture(id, x, y, width, height);
    }

    public void method_25293(RenderPipeline pipeline, class_2960 id, int x, int y, float u, float v, int width, int height, int regionWidth, int regionHeight, int texWidth, int texHeight, int color) {
        texture(id, x, y, width, height, color);
    }

    public void method_70845(class_2960 id, int x, int y, float u, float v, float width, float height, float texWidth, float texHeight) {
        texture(id, x, y, width, height);
    }
}
