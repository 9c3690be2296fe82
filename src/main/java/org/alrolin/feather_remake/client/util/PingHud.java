/*
 * Draws the local player's latency from the server's player list through AbstractHudElement's
 * renderText. It looks up the player's own entry by UUID, and it reads 0 when there is no
 * connection or no entry.
 */
package org.alrolin.feather_remake.client.util;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_634;
import net.minecraft.class_640;

import org.alrolin.feather_remake.client.hudmanage.AbstractHudElement;

/**
 * Shows the player's latency from the server's player list as "Ping: 42 ms".
 */
public class PingHud extends AbstractHudElement {

    /**
     * Registers the element under "ping_hud" with its icon. It starts 70x14 in size at 120,46.
     */
    public PingHud() {
        super(
                "ping_hud",
                "Ping",
                class_2960.method_60655("feather_remake", "textures/icons/ping.png"),
                1
        );

        setBaseSize(70, 14);
        setPosition(120, 46);
    }

    @Override
    public void render(class_332 graphics, boolean isEditScreen, double mouseX, double mouseY) {
        // A disabled element returns before any lookup, so nothing is drawn, not even in the
        // editor.
        if (!isEnabled()) return;

        class_310 mc = class_310.method_1551();
        // Without a local player there is no UUID to look up, so this method draws nothing.
        if (mc.field_1724 == null) return;

        // Without a connection or a list entry (e.g. singleplayer) the ping reads 0.
        int ping = 0;
        class_634 connection = mc.method_1562();
        if (connection != null) {
            // The lookup is by the player's UUID. A null entry leaves ping at its starting 0.
            class_640 entry = connection.method_2871(mc.field_1724.method_5667());
            if (entry != null) {
                ping = entry.method_2959();
            }
        }

        renderText(graphics, isEditScreen, mouseX, mouseY, "Ping: " + ping + " ms");
    }
}
