package org.alrolin.feather_remake.client.hudmanage;

import net.minecraft.class_332;
import net.minecraft.class_437;

import org.alrolin.feather_remake.client.hudmanage.config.HudConfig;

/**
 * One element of the HUD: drawn every frame, ticked every tick, and moved, resized and styled in
 * the HUD editor and the config screen. The defaults cover elements that keep only position, size,
 * colour, background and RGB mode.
 */
public interface HudElement extends ToggleableMod {

    void render(class_332 graphics, float partialTicks, double mouseX, double mouseY);

    void render(class_332 graphics, boolean editing, double mouseX, double mouseY);

    boolean mouseClicked(double mouseX, double mouseY, int button);

    void setPosition(int x, int y);

    void setSize(int width, int height);

    int getX();

    int getY();

    int getWidth();

    int getHeight();

    boolean isResizing(double mouseX, double mouseY);

    boolean isHovered(double mouseX, double mouseY);

    void setColor(int color);

    int getColor();

    void setBackground(boolean background);

    boolean hasBackground();

    void setRgbMode(boolean enabled);

    boolean isRgbMode();

    class_437 getConfigScreen(class_437 parent);

    void init();

    // --- Id: names the element's config file and its card ---
    default String getId() {
        return getName().toLowerCase().replace(' ', '_');
    }

    // --- Scale ---
    default boolean supportsScaling() { return false; }
    default float getScale() { return 1.0f; }
    default void setScale(float scale) {}

    // --- Base size (size before scaling) ---
    default void setBaseSize(int width, int height) {}

    // --- Icon size on the mod card ---
    default int getIconWidth() { return 24; }
    default int getIconHeight() { return 24; }

    // --- Visibility: an invisible element is drawn only in the editor ---
    default boolean isVisible() { return true; }
    default void setVisible(boolean visible) {}

    // --- Background and border ---
    default boolean supportsBackground() { return false; }
    default int getBackgroundColor() { return 0x000000; }
    default void setBackgroundColor(int color) {}
    default float getBackgroundOpacity() { return 0.5f; }
    default void setBackgroundOpacity(float opacity) {}
    default boolean hasBorder() { return false; }
    default void setBorder(boolean border) {}

    // --- Text ---
    default boolean supportsText() { return false; }
    default float getTextOpacity() { return 1.0f; }
    default void setTextOpacity(float opacity) {}
    default boolean hasTextShadow() { return false; }
    default void setTextShadow(boolean shadow) {}

    // --- Config ---
    default HudConfig getConfig() {
        return new HudConfig(this);
    }

    default void applyConfig(HudConfig config) {
        config.applyTo(this);
    }

    default void onConfigLoaded() {}

    default void onConfigSaved() {}

    // --- Reset: the look goes back to its defaults, the position stays ---
    default void resetToDefaults() {
        setScale(1.0f);
        setColor(0xFFFFFFFF);
        setBackground(true);
        setRgbMode(false);
        setVisible(true);
        setEnabled(true);
    }
}
