/*
 * Runs one mod process with a temporary user.home and drives it with commands: GLFW key codes,
 * clicks at 640x360 screen coordinates, typed text, ticks and draws. It checks the draw output,
 * the class name of the top screen, the waypoint JSON under the home folder, and the vertex and
 * label counts that WaypointRenderer writes into the client's buffers. The process and
 * WaypointManager's static list and on flag carry over between tests, so each test first closes
 * the screen, clears the waypoints, turns them off, empties the chat messages and returns to the
 * overworld. The restart tests start a new run on the same game folder, passing user.home as an
 * argument, so the waypoint file is read back from disk.
 */
package org.alrolin.feather_remake;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.class_11661;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5321;
import org.alrolin.feather_remake.client.waypoint.WaypointManager;
import org.alrolin.feather_remake.client.waypoint.WaypointRenderer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Waypoints: the create screen, the list, the mod menu card, the saved file and the beams. */
class WaypointTest {
    /**
     * Fully qualified class names that mod.screen() is compared with to tell which screen is on
     * top.
     */
    static final String SCREEN = "org.alrolin.feather_remake.client.waypoint.WaypointScreen";
    static final String LIST = "org.alrolin.feather_remake.client.waypoint.WaypointListScreen";
    /** The Waypoints card in a mod menu draw: its toggle texture (1: hovered), then its title, icon and gear. */
    static final Pattern CARD = Pattern.compile("textures/gui/(on|off)1?\\.png at (\\d+),(\\d+) size 90x20\\n"
            + "text \"Waypoints\" at [^\\n]*\\n[^\\n]*\\ntexture feather_remake:textures/gui/gear\\.png at (\\d+),(\\d+)");
    /** Vertices of one beam: 257 sections, each a core and a glow box of 16 vertices. */
    static final int BEAM = 257 * 2 * 16;
    /**
     * Temporary home folder; the waypoint file is read from .feather_remake/featherwaypoints.json
     * under it.
     */
    static Path home;
    static ModRun mod;

    @BeforeAll
    static void start() throws Exception {
        home = Files.createTempDirectory("feather-home");
        // Set before ModRun.start so the mod in this JVM saves under the temporary folder;
        // restarts pass the folder again as -Duser.home.
        System.setProperty("user.home", home.toString());
        mod = ModRun.start();
        mod.send("join");
    }

    @BeforeEach
    void reset() {
        // A screen left open by an earlier test would take the next K press and clicks.
        mod.client().method_1507(null);
        WaypointManager.getWaypoints().clear();
        WaypointManager.setEnabled(false);
        mod.client().field_1724.messages.clear();
        // The beam test switches to the nether, so every test starts back in the overworld.
        mod.client().field_1687.dimension = class_5321.of(class_2960.method_60656("overworld"));
    }

    /** Opens the screen with K, fills the fields (at their y on the 640x360 screen) and presses Save. */
    private void create(String name, String x, String y, String z, String colour) {
        // K is GLFW key 75; the tick follows the press before any field is clicked.
        mod.send("key 75", "tick");
        String[] values = {name, x, y, z, colour};
        for (int i = 0; i < values.length; i++) {
            // Fields are 30 apart from y 110: name at 110, x at 140, y at 170, z at 200, colour at
            // 230.
            mod.send("click 300 " + (110 + 30 * i));
            // Twelve backspaces (GLFW 259) clear up to twelve characters of prefilled text, such
            // as the player's coordinates, before the new value is typed.
            for (int k = 0; k < 12; k++) mod.send("key 259");
            mod.send("type " + values[i]);
        }
        // The Save button sits at y 280.
        mod.send("click 320 280");
    }

    /**
     * Reads the file from disk on each call, so each assertion sees what the mod last wrote.
     */
    private JsonObject file() throws Exception {
        return JsonParser.parseString(Files.readString(home.resolve(".feather_remake/featherwaypoints.json"))).getAsJsonObject();
    }

    private Matcher modMenuCard() {
        // Starts with no screen open, so J opens the menu afresh.
        mod.client().method_1507(null);
        // J is GLFW key 74; the click at the screen centre comes before the draw that the card
        // pattern is matched against.
        Matcher m = CARD.matcher(mod.send("key 74", "tick", "click 320 180", "tick", "draw"));
        assertTrue(m.find(), "no Waypoints card");
        return m;
    }

    @Test
    void kStartsAtPlayerPositionAndSaveWritesTheWaypoint() throws Exception {
        mod.client().field_1724.x = 10.7;
        mod.client().field_1724.y = 70;
        mod.client().field_1724.z = -3.2;
        String out = mod.send("key 75", "tick", "draw");
        assertEquals(SCREEN, mod.screen());
        // Player at 10.7, 70, -3.2 shows as 10, 70, -4: the fields are floored, not truncated, so
        // -3.2 becomes -4.
        assertTrue(out.contains("\"[10]\"") && out.contains("\"[70]\"") && out.contains("\"[-4]\""), out);
        // Title and labels opaque, each label level with its field (the name field is at y 110).
        assertTrue(out.contains("text \"Create Waypoint\" at 275,80 #FFFFFFFF") && out.contains("text \"Name:\" at 215,110 #FFAAAAAA"), out);

        create("Home", "5", "80", "-9", "00FF00");
        assertEquals("none", mod.screen());
        JsonObject wp = file().getAsJsonArray("waypoints").get(0).getAsJsonObject();
        assertEquals("Home", wp.get("name").getAsString());
        assertEquals("{\"x\":5,\"y\":80,\"z\":-9}", wp.get("pos").toString());
        // Colour 00FF00 is saved with full alpha, as 0xFF00FF00.
        assertEquals(0xFF00FF00, wp.get("color").getAsInt());
        assertEquals("minecraft:overworld", wp.get("dimension").getAsString());
        // In singleplayer the server id is "singleplayer_" followed by the world name, here New
        // World.
        assertEquals("singleplayer_New World", wp.get("serverId").getAsString());
    }

    @Test
    void unparsableColourAddsNothingAndTellsThePlayer() throws Exception {
        // "GG" is not hex, so the colour cannot be parsed.
        create("Bad", "1", "2", "3", "GG0000");
        assertEquals(List.of("Invalid input!"), mod.client().field_1724.messages);
        // The create screen stays open after a failed save.
        assertEquals(SCREEN, mod.screen());
        assertTrue(WaypointManager.getWaypoints().isEmpty());
        assertEquals(0, file().getAsJsonArray("waypoints").size());
    }

    @Test
    void listShowsARowPerWaypointAndDeleteIsWritten() throws Exception {
        create("Alpha", "1", "2", "3", "FF0000");
        create("Beta", "4", "5", "6", "0000FF");
        // From the create screen, 320,310 opens the list.
        String out = mod.send("key 75", "tick", "click 320 310", "draw");
        assertEquals(LIST, mod.screen());
        assertTrue(out.contains("text \"Waypoints\" at 293,15 #FFFFFFFF"), out);
        // Rows start at y 46 and are 25 apart, and each row's text uses its waypoint's colour.
        assertTrue(out.contains("text \"Alpha (1, 2, 3)\" at 220,46 #FFFF0000"), out);
        assertTrue(out.contains("text \"Beta (4, 5, 6)\" at 220,71 #FF0000FF"), out);
        assertTrue(out.contains("text \"Delete\" at 392,46") && out.contains("text \"Delete\" at 392,71"), out);

        // 400,50 falls on the first row's Delete text at 392,46, which removes Alpha.
        out = mod.send("click 400 50", "draw");
        assertFalse(out.contains("Alpha"), out);
        // Beta moves up into the first row at y 46.
        assertTrue(out.contains("text \"Beta (4, 5, 6)\" at 220,46"), out);
        assertEquals("Beta", file().getAsJsonArray("waypoints").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(1, file().getAsJsonArray("waypoints").size());

        // 320,340 on the list leads back to the create screen.
        mod.send("click 320 340");
        assertEquals(SCREEN, mod.screen());
        // The first click opens the list, and the second, made on the list, must end back on the
        // create screen.
        mod.send("click 320 310", "click 320 310");
        assertEquals(SCREEN, mod.screen());
    }

    @Test
    void modMenuCardGearOpensScreenAndToggleIsWritten() throws Exception {
        Matcher card = modMenuCard();
        assertEquals("off", card.group(1));
        // Clicks 8 pixels right of and below the gear's drawn corner, inside the icon.
        mod.send("click " + (Integer.parseInt(card.group(4)) + 8) + " " + (Integer.parseInt(card.group(5)) + 8));
        assertEquals(SCREEN, mod.screen());

        card = modMenuCard();
        // The click falls at 60,7 inside the 90x20 toggle; for example, a toggle drawn at 100,50
        // is clicked at 160,57.
        String toggle = "click " + (Integer.parseInt(card.group(2)) + 60) + " " + (Integer.parseInt(card.group(3)) + 7);
        mod.send(toggle);
        assertTrue(file().get("enabled").getAsBoolean());
        // The card is matched anywhere in the new draw, and any match showing "on" passes.
        assertTrue(CARD.matcher(mod.send("draw")).results().anyMatch(r -> r.group(1).equals("on")));
        mod.send(toggle);
        assertFalse(file().get("enabled").getAsBoolean());
    }

    @Test
    void waypointsAndOnStateAreReadBackAfterRestart() {
        create("Camp", "7", "65", "8", "FFFF00");
        WaypointManager.setEnabled(true);
        // The second run joins, opens the list through K, draws it, leaves with Escape (256), then
        // opens the mod menu card and draws it before quitting.
        String out = ModRun.restart(mod.gameDir, List.of("-Duser.home=" + home),
                "join", "key 75", "tick", "click 320 310", "draw", "key 256", "key 74", "tick", "click 320 180", "tick", "draw", "quit");
        assertTrue(out.contains("text \"Camp (7, 65, 8)\" at 220,46 #FFFFFF00"), out);
        Matcher card = CARD.matcher(out);
        assertTrue(card.find(), out);
        assertEquals("on", card.group(1));
    }

    @Test
    void malformedFileLoadsNoWaypointsAndTheListStillOpens() throws Exception {
        Path dir = Files.createTempDirectory("feather-home");
        Files.createDirectories(dir.resolve(".feather_remake"));
        // The file is cut off inside the waypoints array, so it cannot be parsed as JSON.
        Files.writeString(dir.resolve(".feather_remake/featherwaypoints.json"), "{\"enabled\": true, \"waypoints\": [");
        String out = ModRun.restart(mod.gameDir, List.of("-Duser.home=" + dir), "join", "key 75", "tick", "click 320 310", "quit");
        // The list screen's class name after "[screen]" in the output shows that the list still
        // opened.
        assertTrue(out.contains("[screen] " + LIST), out);
    }

    @Test
    void beamsAndLabelsOnlyForTheCurrentDimensionAndNoneWhenOff() {
        create("Near", "3", "64", "3", "FF0000");
        // Far lies about 1000 blocks from the render camera at 0.5, 65.6, 0.5.
        create("Far", "1000", "64", "0", "FF0000");
        mod.client().field_1687.dimension = class_5321.of(class_2960.method_60656("the_nether"));
        create("Nether", "0", "64", "0", "FF0000");
        mod.client().field_1687.dimension = class_5321.of(class_2960.method_60656("overworld"));

        WaypointManager.setEnabled(true);
        class_4597.class_4598 buffers = render();
        // Two overworld waypoints, but only one beam's worth of vertices is expected.
        assertEquals(BEAM, buffers.vertices.values().stream().mapToInt(Integer::intValue).sum(), buffers.vertices.toString());
        // Near gets a label, and Nether, in another dimension, gets none.
        assertTrue(buffers.text.contains("Near") && !buffers.text.contains("Nether"), buffers.text.toString());

        mod.client().field_1687.dimension = class_5321.of(class_2960.method_60656("the_nether"));
        buffers = render();
        assertEquals(BEAM, buffers.vertices.values().stream().mapToInt(Integer::intValue).sum());
        // In the nether, only the Nether waypoint gets a label.
        assertEquals(List.of("Nether"), buffers.text);

        WaypointManager.setEnabled(false);
        buffers = render();
        assertTrue(buffers.vertices.isEmpty() && buffers.text.isEmpty(), buffers.text.toString());
    }

    /** Renders as LevelRendererMixin2 does at the end of the main pass, with the camera at the spawn. */
    private class_4597.class_4598 render() {
        class_310 mc = mod.client();
        class_4597.class_4598 buffers = mc.method_22940().method_23000();
        // The client's buffers are shared between calls, so they are cleared first and the counts
        // cover only this render.
        buffers.vertices.clear();
        buffers.text.clear();
        WaypointRenderer.renderWaypoints(new class_4587(), buffers, new class_11661(), new class_243(0.5, 65.6, 0.5), mc.field_1687.method_8510());
        return buffers;
    }
}
