/*
 * Counts mouse clicks for CpsHud from two sources that share static per-button state. The tick
 * callback registered by initialize polls both buttons and records a click only on a rising edge
 * (down now, up last poll) outside the cooldown. onLeftClick and onRightClick record at once and
 * set the pressed flag, so the next poll finds no new edge. A click reaches the hud only when
 * FeatherHudManager returns one that is enabled.
 */
package org.alrolin.feather_remake.client.input;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;

import org.alrolin.feather_remake.client.hudmanage.FeatherHudManager;
import org.alrolin.feather_remake.client.util.CpsHud;

/**
 * Simple CPS tracker that monitors key presses.
 */
public class CpsTracker {

    private static boolean leftButtonPressed = false;
    private static boolean rightButtonPressed = false;
    private static long lastLeftClickTime = 0;
    private static long lastRightClickTime = 0;
    private static final long CLICK_COOLDOWN = 50; // ms between clicks to avoid duplicates

    public static void initialize() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) return;
            checkMouseClicks();
        });
    }

    private static void checkMouseClicks() {
        class_310 client = class_310.method_1551();
        if (client.field_1729 == null) return;

        // Check left mouse button
        boolean leftButtonNow = client.field_1690.field_1886.method_1434();
        if (leftButtonNow && !leftButtonPressed) {
            long currentTime = System.currentTimeMillis();
            // A rising edge within 50 ms of the last polled click is dropped. For example, a click
            // at 1000 ms and a new press seen at 1030 ms give 30 < 50, so nothing is recorded;
            // because the flag below is still set, that press is never counted.
            if (currentTime - lastLeftClickTime >= CLICK_COOLDOWN) {
                recordLeftClick();
                lastLeftClickTime = currentTime;
            }
        }
        leftButtonPressed = leftButtonNow;

        // Check right mouse button
        boolean rightButtonNow = client.field_1690.field_1904.method_1434();
        if (rightButtonNow && !rightButtonPressed) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastRightClickTime >= CLICK_COOLDOWN) {
                recordRightClick();
                lastRightClickTime = currentTime;
            }
        }
        rightButtonPressed = rightButtonNow;
    }

    public static void recordLeftClick() {
        CpsHud cpsHud = FeatherHudManager.getCpsHud();
        if (cpsHud != null && cpsHud.isEnabled()) {
            cpsHud.recordLeftClick();
        }
    }

    public static void recordRightClick() {
        CpsHud cpsHud = FeatherHudManager.getCpsHud();
        if (cpsHud != null && cpsHud.isEnabled()) {
            cpsHud.recordRightClick();
        }
    }

    /**
     * From MouseHandlerMixin. The press is marked as seen, so the tick check does not count it again.
     */
    public static void onLeftClick() {
        recordLeftClick();
        leftButtonPressed = true;
    }
    
    /**
     * Right-button counterpart of onLeftClick, marking the press as seen so the tick poll skips
     * it.
     */
    public static void onRightClick() {
        recordRightClick();
        rightButtonPressed = true;
    }
}
