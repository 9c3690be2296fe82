/*
 * Drives the mod in a running client through ModRun: clicks on the low fire settings screen change
 * the warning, and the draw output, read as text lines, is checked. All three tests share one
 * ModRun, started once with a joined world, so a setting one test changes carries into the tests
 * run after it.
 */
package org.alrolin.feather_remake;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_746;
import org.alrolin.feather_remake.client.mixin.FireOverlayMixin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The low fire warning on the HUD and the game's fire overlay it can remove. */
class LowFireTest {
    static final String SETTINGS = "open org.alrolin.feather_remake.client.gui.LowFireSettingsScreen";
    static ModRun mod;

    @BeforeAll
    static void start() {
        mod = ModRun.start();
        mod.send("join");
    }

    @Test
    void warningDrawsBorderAndIconAtTheSetOpacityWhileBurningAtOrBelowTheThreshold() {
        class_746 p = mod.client().field_1724;
        // Burning with health 6 is the case that shows the warning; the lines below move one value
        // at a time past its edge.
        p.fireTicks = 100;
        p.health = 6;
        // Each visit opens the settings screen, clicks one control and leaves with key 256
        // (Escape).
        mod.send(SETTINGS, "click 285 210", "key 256");
        String out = mod.send("draw");
        assertTrue(out.contains("border 0,0 size 640x360 #40FF5500\n"), out);
        // 312 is 640 / 2 − 8, which centres the 16 px icon; both colours carry the alpha 0x40 that
        // the click above set.
        assertTrue(out.contains("texture feather_remake:textures/icons/low_fire.png at 312,288 size 16x16 #40FFFFFF\n"), out);
        p.health = 7;
        assertFalse(mod.send("draw").contains("low_fire.png"));
        p.health = 6;
        p.fireTicks = 0;
        assertFalse(mod.send("draw").contains("low_fire.png"));
        p.fireTicks = 100;
        // This click turns the warning off, so neither the border nor the icon is drawn even
        // though the burning case still holds.
        mod.send(SETTINGS, "click 320 130", "key 256");
        out = mod.send("draw");
        assertFalse(out.contains("border") || out.contains("low_fire.png"), out);
    }

    @Test
    void gameFireOverlayIsSkippedWhileRemoveVanillaOverlayIsOn() throws Exception {
        // Cancelled means the game's fire overlay is skipped; the handler is called with no target
        // instance.
        assertTrue(ModRun.handler(FireOverlayMixin.class, null, "removeFireOverlay").isCancelled());
        mod.send(SETTINGS, "click 320 240", "key 256");
        assertFalse(ModRun.handler(FireOverlayMixin.class, null, "removeFireOverlay").isCancelled());
    }

    @Test
    void settingsScreenShowsItsTitleAndDoesNotPauseTheGame() {
        assertTrue(mod.send(SETTINGS, "draw").matches("(?s).*text \"Low Fire Settings\" at \\S+ #FFFFFFFF\n.*"));
        assertFalse(mod.client().field_1755.method_25421());
    }
}
