package org.alrolin.feather_remake;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.alrolin.feather_remake.client.util.ZoomMod;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The start: key bindings, ticks, the HUD, configs and the crash screen. */
class StartTest {
    static ModRun mod;

    @BeforeAll
    static void start() {
        mod = ModRun.start();
        mod.send("join");
    }

    @BeforeEach
    void closeScreen() {
        mod.client().method_1507(null);
    }

    @Test
    void keysOpenHudEditorAndWaypointScreenAndZoomFollowsC() {
        mod.send("key 74", "tick");
        assertEquals("org.alrolin.feather_remake.HudEditorScreen", mod.screen());
        mod.send("key 256", "key 75", "tick");
        assertEquals("org.alrolin.feather_remake.client.waypoint.WaypointScreen", mod.screen());
        mod.send("key 256", "hold 67", "tick");
        assertTrue(ZoomMod.isZooming());
        mod.send("release 67", "tick");
        assertFalse(ZoomMod.isZooming());
    }

    @Test
    void hudIsDrawnInAWorld() {
        String out = mod.send("tick", "draw");
        assertTrue(out.contains("== hud"), out);
        assertTrue(out.matches("(?s).*text \"FPS: [1-9]\\d*\".*"), out);
    }

    @Test
    void uncaughtExceptionOnAnyThreadOpensCrashScreen() throws InterruptedException {
        Thread t = new Thread(() -> {
            throw new IllegalStateException("disk on fire");
        });
        t.start();
        t.join();
        String out = mod.send("tick", "draw");
        assertEquals("org.alrolin.feather_remake.client.gui.CrashScreen", mod.screen());
        assertTrue(out.contains("Reason: disk on fire"), out);
    }

    @Test
    void configsAreLoadedAtStartAndSavedOnQuit() throws Exception {
        Path game = Files.createTempDirectory("feather-game");
        Path hitColor = game.resolve("config/feather_remake/hitcolor.json");
        Files.createDirectories(hitColor.getParent());
        Files.writeString(hitColor, "{\"enabled\":true,\"red\":10,\"green\":20,\"blue\":30}");
        String out = ModRun.restart(game, List.of(), "quit");
        assertTrue(out.contains("[stopped]"), out);
        for (String name : List.of("cape", "hitbox", "hitcolor", "fullbright", "crosshair", "zoom", "tint", "timechanger", "fog")) {
            assertTrue(Files.exists(game.resolve("config/feather_remake/" + name + ".json")), name);
        }
        assertTrue(Files.readString(hitColor).replaceAll("\\s", "").contains("\"red\":10,\"green\":20"), Files.readString(hitColor));
    }
}
