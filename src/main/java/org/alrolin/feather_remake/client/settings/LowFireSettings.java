/*
 * Static store of the low-fire warning options with their defaults. Opacity and threshold setters
 * clamp their input. Changing the enabled flag or the vanilla-overlay flag refreshes the player's
 * fire state. load and save move all six options to and from one JSON object under the same keys.
 */
package org.alrolin.feather_remake.client.settings;

import com.google.gson.JsonObject;

import net.minecraft.class_310;

public class LowFireSettings {
    private static boolean enabled = true;
    private static float opacity = 0.5f;
    private static float threshold = 6.0f;
    private static boolean showBorder = true;
    private static boolean showIcon = true;
    private static boolean removeVanillaOverlay = true;

    public static boolean isEnabled() { return enabled; }
    public static void setEnabled(boolean value) {
        enabled = value;
        updateFireOverlay();
    }

    public static float getOpacity() { return opacity; }
    /**
     * Clamps to 0..1; 1.3 becomes 1.0 and -0.2 becomes 0.0.
     */
    public static void setOpacity(float value) { opacity = Math.min(1.0f, Math.max(0.0f, value)); }

    public static float getThreshold() { return threshold; }
    /**
     * Clamps to 1..20; 25 becomes 20 and 0.5 becomes 1.
     */
    public static void setThreshold(float value) { threshold = Math.min(20.0f, Math.max(1.0f, value)); }

    public static boolean showBorder() { return showBorder; }
    public static void setShowBorder(boolean value) { showBorder = value; }

    public static boolean showIcon() { return showIcon; }
    public static void setShowIcon(boolean value) { showIcon = value; }

    public static boolean shouldRemoveVanillaOverlay() { return removeVanillaOverlay; }
    public static void setRemoveVanillaOverlay(boolean value) {
        removeVanillaOverlay = value;
        updateFireOverlay();
    }

    /**
     * Writes the player's current method_20802 value back through method_20803; nothing happens
     * when no player is loaded.
     */
    private static void updateFireOverlay() {
        if (class_310.method_1551().field_1724 != null) {
            class_310.method_1551().field_1724.method_20803(class_310.method_1551().field_1724.method_20802());
        }
    }

    /**
     * Values are taken as stored, without the setters' clamping or the fire refresh; a missing key
     * makes json.get return null and the getAs call throw.
     */
    public static void load(JsonObject json) {
        enabled = json.get("enabled").getAsBoolean();
        opacity = json.get("opacity").getAsFloat();
        threshold = json.get("threshold").getAsFloat();
        showBorder = json.get("showBorder").getAsBoolean();
        showIcon = json.get("showIcon").getAsBoolean();
        removeVanillaOverlay = json.get("removeVanillaOverlay").getAsBoolean();
    }

    /**
     * Builds a fresh object whose keys match those read by load.
     */
    public static JsonObject save() {
        JsonObject json = new JsonObject();
        json.addProperty("enabled", enabled);
        json.addProperty("opacity", opacity);
        json.addProperty("threshold", threshold);
        json.addProperty("showBorder", showBorder);
        json.addProperty("showIcon", showIcon);
        json.addProperty("removeVanillaOverlay", removeVanillaOverlay);
        return json;
    }
}
