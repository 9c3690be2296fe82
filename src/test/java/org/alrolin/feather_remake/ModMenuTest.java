/*
 * Exercises the mod menu's grid of feature cards: filtering by search and by tab, scrolling,
 * toggles and gear buttons, each feature's settings screen, and what each setting does in the
 * game, checked by calling mixin handlers directly. cards parses draw output into a map from label
 * to state, while toggle and gear turn a card index into click coordinates on the unscrolled
 * four-column grid. Saved JSON is read back from the config folder, and restarts on the same game
 * directory check that choices are kept. One ModRun client with a joined world is shared and each
 * test starts with no screen open, but feature states carry over, so tests read the current state
 * and assert that it flips.
 */
package org.alrolin.feather_remake;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.Color;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.class_1087;
import net.minecraft.class_12074;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_5498;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_773;
import net.minecraft.class_776;
import org.alrolin.feather_remake.client.config.BlockOutlineConfig;
import org.alrolin.feather_remake.client.config.EntityHitboxConfig;
import org.alrolin.feather_remake.client.config.FeatureToggles;
import org.alrolin.feather_remake.client.config.HitColorConfig;
import org.alrolin.feather_remake.client.config.TimeChanger;
import org.alrolin.feather_remake.client.config.TintConfig;
import org.alrolin.feather_remake.client.freelook.PerspectiveMod;
import org.alrolin.feather_remake.client.mixin.CameraAccessor;
import org.alrolin.feather_remake.client.mixin.CameraMixin;
import org.alrolin.feather_remake.client.mixin.ClientLevelMixin;
import org.alrolin.feather_remake.client.mixin.GrassBlockMixin;
import org.alrolin.feather_remake.client.mixin.LevelRendererEntityHitboxMixin;
import org.alrolin.feather_remake.client.mixin.LevelRendererMixin;
import org.alrolin.feather_remake.client.mixin.PerspectiveMouseMixin;
import org.alrolin.feather_remake.client.settings.CrosshairSettings;
import org.alrolin.feather_remake.client.settings.FogSettings;
import org.alrolin.feather_remake.client.settings.FullbrightSettings;
import org.alrolin.feather_remake.client.settings.LowFireSettings;
import org.alrolin.feather_remake.client.settings.ZoomSettings;
import org.alrolin.feather_remake.client.util.ZoomMod;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** The mod menu, its cards' toggles and gears, their settings screens, zoom scroll, freelook and tint. */
class ModMenuTest {
    static final String MENU = "org.alrolin.feather_remake.client.gui.FeatherRemakeScreen";
    /**
     * Matches a card as three lines in a row: its bgmc.png background, its on or off switch
     * texture (optionally with a 1 suffix), then its label text; group 1 is the state and group 2
     * the label.
     */
    static final Pattern CARD = Pattern.compile("bgmc\\.png at .*\\R.*/(on|off)1?\\.png at .*\\Rtext \"([^\"]*)\"");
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

    /** The drawn cards, label to toggle state, in order. */
    private static Map<String, Boolean> cards(String out) {
        // LinkedHashMap keeps draw order, which the order assertions rely on; a repeated label
        // would keep its first position but take the later state.
        Map<String, Boolean> cards = new LinkedHashMap<>();
        Matcher m = CARD.matcher(out);
        while (m.find()) cards.put(m.group(2), m.group(1).equals("on"));
        return cards;
    }

    /** A click on the toggle (or the gear) of the card at index i of the unscrolled menu. */
    private static String toggle(int i) {
        // Cards are 120 px apart across and 74 px apart down, starting at 81,85, four to a row,
        // and the toggle sits 90,55 into a card; card 10 is column 2, row 2, so it is clicked at
        // 81 + 240 + 90 = 411 and 85 + 148 + 55 = 288.
        return "click " + (81 + 120 * (i % 4) + 90) + " " + (85 + 74 * (i / 4) + 55);
    }

    private static String gear(int i) {
        // The gear sits 12,55 into the card, so card 10's gear is at 333,288.
        return "click " + (81 + 120 * (i % 4) + 12) + " " + (85 + 74 * (i / 4) + 55);
    }

    private static JsonObject json(String name) throws Exception {
        // Each call reads the file fresh from disk, so assertions see what was saved rather than
        // what is held in memory.
        return JsonParser.parseString(Files.readString(mod.config("feather_remake/" + name))).getAsJsonObject();
    }

    /** The game's camera with CameraAccessor and CameraMixin applied: only its rotation setter turns the view. */
    static class Camera extends CameraMixin implements CameraAccessor {
        /**
         * Stays null until invokeSetRotation runs, which tells the tests whether applyFreelook
         * turned the view.
         */
        float[] view;

        /**
         * Both single-axis setters do nothing, so the view can only change through
         * invokeSetRotation.
         */
        @Override
        public void setYRot(float yRot) {
        }

        @Override
        public void setXRot(float xRot) {
        }

        @Override
        public void invokeSetRotation(float yRot, float xRot) {
            view = new float[] {yRot, xRot};
        }
    }

    /** The game's block models with GrassBlockMixin applied at the head of getBlockModel; a look-up from inside the handler is counted, not handled again. */
    public static class Models extends class_773 {
        /**
         * Counts every lookup, including any made from inside the handler.
         */
        int calls;

        @Override
        public class_1087 getBlockModel(class_2680 state) {
            // Every lookup after the first skips the handler and goes to the game's own lookup, so
            // a re-entry shows up as a second count rather than as recursion.
            if (calls++ > 0) return super.getBlockModel(state);
            try {
                // The handler runs as the mixin would at HEAD; if it cancels, its return value is
                // the model, otherwise the game's lookup supplies it.
                CallbackInfoReturnable<?> ci = (CallbackInfoReturnable<?>) ModRun.handler(GrassBlockMixin.class, new GrassBlockMixin(), "onGetBlockModel", state);
                return ci.isCancelled() ? (class_1087) ci.getReturnValue() : super.getBlockModel(state);
            } catch (Exception e) {
                // Reflection failures from ModRun.handler are rethrown unchecked, since
                // getBlockModel cannot throw a checked exception.
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    void menuCloseButtonClosesIt() {
        mod.send("open " + MENU);
        // 553,41 is the close button, and ModRun's output reports "none" once no screen is open.
        assertTrue(mod.send("click 553 41").contains("[screen] none"));
    }

    @Test
    void searchBoxFiltersCardsByNameIgnoringCase() {
        // 480,68 focuses the search box; typed in capitals, "TIME" still matches both labels that
        // hold "Time".
        mod.send("open " + MENU, "click 480 68", "type TIME");
        assertEquals(List.of("Time Changer", "Local Time Display"), new ArrayList<>(cards(mod.send("draw")).keySet()));
        // Four Backspaces (259) erase the query and bring back the whole list, headed by Hit
        // Color.
        mod.send("key 259", "key 259", "key 259", "key 259");
        assertEquals("Hit Color", cards(mod.send("draw")).keySet().iterator().next());
    }

    @Test
    void tabsFilterCardsByCategory() {
        // Tabs sit at y 69 in 40 px steps from x 105; 105 shows every card, and 145, 185 and 225
        // each show one category.
        mod.send("open " + MENU, "click 145 69");
        assertEquals(List.of("Hit Color", "Custom Crosshair", "Fullbright", "Zoom", "Fog Customizer", "Block Outline",
                "Waypoints", "Perspective", "Hitbox"), new ArrayList<>(cards(mod.send("draw")).keySet()));
        mod.send("click 225 69");
        assertEquals(List.of("Time Changer", "Full Grass", "Low Fire Warning"), new ArrayList<>(cards(mod.send("draw")).keySet()));
        mod.send("click 185 69");
        Map<String, Boolean> hud = cards(mod.send("draw"));
        assertEquals("Ping", hud.keySet().iterator().next());
        // Zoom belongs to another tab, so its absence shows that the HUD tab filters cards and
        // does not just reorder them.
        assertFalse(hud.containsKey("Zoom"), hud.toString());
        mod.send("click 105 69");
        assertEquals("Hit Color", cards(mod.send("draw")).keySet().iterator().next());
    }

    @Test
    void tabAndSearchQueryFilterTogether() {
        // With the tab at 225 and the query "time", only Time Changer passes both filters;
        // switching to the HUD tab keeps the query and leaves Local Time Display.
        mod.send("open " + MENU, "click 225 69", "click 480 68", "type time");
        assertEquals(List.of("Time Changer"), new ArrayList<>(cards(mod.send("draw")).keySet()));
        mod.send("click 185 69");
        assertEquals(List.of("Local Time Display"), new ArrayList<>(cards(mod.send("draw")).keySet()));
        // The search box must be focused again before the Backspaces can clear it.
        mod.send("click 480 68", "key 259", "key 259", "key 259", "key 259");
        Map<String, Boolean> hud = cards(mod.send("draw"));
        assertEquals("Ping", hud.keySet().iterator().next());
        assertFalse(hud.containsKey("Zoom"), hud.toString());
    }

    @Test
    void aFrameSoonerThanSixteenMsAfterTheLastDrawsTheSame() throws Exception {
        mod.send("open " + MENU);
        // Waiting 20 ms puts the menu past its 16 ms window, so the first render below draws in
        // full and the second, straight after it, repeats that frame.
        Thread.sleep(20);
        class_332 full = new class_332(640, 360);
        class_332 soon = new class_332(640, 360);
        // Each render goes to its own fresh 640×360 context so the two drawn lists can be
        // compared.
        mod.client().field_1755.method_25394(full, 0, 0, 1);
        mod.client().field_1755.method_25394(soon, 0, 0, 1);
        assertEquals(full.drawn, soon.drawn);
    }

    @Test
    void wheelAndScrollbarScrollTheListAndClicksReachTheScrolledCards() {
        // Twenty notches down, then 40 ticks for the scroll to settle before drawing.
        mod.send("open " + MENU, "scroll 320 200 -20", "tick 40");
        Map<String, Boolean> shown = cards(mod.send("draw"));
        assertFalse(shown.containsKey("Hit Color"), shown.toString());
        // Combo is the last card; its state is read first so the click's flip can be checked
        // either way.
        boolean combo = shown.get("Combo");
        // The list ends 375 px down; the last card, Combo, is then at 441,229.
        mod.send("click 531 284");
        assertEquals(!combo, cards(mod.send("draw")).get("Combo"));
        // Dragging the scrollbar's thumb to the top and back to the bottom of its track.
        mod.send("drag 568 300 568 60", "tick 40");
        assertTrue(cards(mod.send("draw")).containsKey("Hit Color"));
        mod.send("drag 568 70 568 300", "tick 40");
        assertTrue(cards(mod.send("draw")).containsKey("Combo"));
    }

    @Test
    void headerOverTheScrolledGridTakesTheCategoryClickNotTheCardUnderIt() {
        // Read first, so the assertion shows the click changed nothing, whatever the starting
        // state.
        boolean hitColor = HitColorConfig.enabled;
        // Two notches move the Hit Color card's toggle under the HUD tab.
        mod.send("open " + MENU, "scroll 320 200 -2", "tick 40", "click 185 76");
        // The header took the click, so the card's switch is unchanged and the HUD tab is
        // selected.
        assertEquals(hitColor, HitColorConfig.enabled);
        assertEquals("Ping", cards(mod.send("draw")).keySet().iterator().next());
    }

    @Test
    void everyCardToggleSwitchesItsFeatureAndIsKeptAfterQuitAndRestart() throws Exception {
        // Card index in the menu, and the switch that the feature's code reads. Waypoints (6) are left out: they save under user.home.
        int[] index = {0, 1, 2, 3, 4, 5, 7, 8, 9, 10, 11};
        // Each supplier reads the live flag of the card at the same position in index.
        List<BooleanSupplier> state = List.of(() -> HitColorConfig.enabled, () -> CrosshairSettings.customCrosshairEnabled,
                () -> FullbrightSettings.enabled, () -> ZoomSettings.enabled, () -> FogSettings.enabled,
                () -> BlockOutlineConfig.enabled, TimeChanger::isEnabled, PerspectiveMod::isEnabled,
                () -> EntityHitboxConfig.enabled, () -> FeatureToggles.FULL_GRASS_ENABLED, LowFireSettings::isEnabled);
        mod.send("open " + MENU);
        // The drawn states before any toggle are kept to compare with the restarted client.
        Map<String, Boolean> before = cards(mod.send("draw"));
        for (int i = 0; i < index.length; i++) {
            boolean was = state.get(i).getAsBoolean();
            // Each click must flip the flag at once, without waiting for a tick or a Done button.
            mod.send(toggle(index[i]));
            assertEquals(!was, state.get(i).getAsBoolean(), "card " + index[i]);
        }
        // quit ends this client; the restart reads only what was saved in the same game dir.
        mod.send("quit");
        Map<String, Boolean> after = cards(ModRun.restart(mod.gameDir, List.of(), "open " + MENU, "draw"));
        List<String> names = new ArrayList<>(before.keySet());
        for (int i : index) {
            // Names are looked up by card index, which relies on the unfiltered menu drawing cards
            // in the same order every time.
            assertEquals(!before.get(names.get(i)), after.get(names.get(i)), names.get(i));
        }
    }

    @Test
    void hitColourCrosshairFogAndTimeChangerTogglesAreOnDiskAtOnce() throws Exception {
        // Cards 0, 1, 4 and 7 save straight to their own files, paired by position with files and
        // state.
        int[] index = {0, 1, 4, 7};
        String[] files = {"hitcolor.json", "crosshair.json", "fog.json", "timechanger.json"};
        List<BooleanSupplier> state = List.of(() -> HitColorConfig.enabled, () -> CrosshairSettings.customCrosshairEnabled,
                () -> FogSettings.enabled, TimeChanger::isEnabled);
        mod.send("open " + MENU);
        // Two rounds check each file once with true and once with false, whatever the starting
        // state.
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < index.length; i++) {
                mod.send(toggle(index[i]));
                assertEquals(state.get(i).getAsBoolean(), json(files[i]).get("enabled").getAsBoolean(), files[i]);
            }
        }
    }

    @Test
    void fullGrassGearSaysSoToThePlayerAndOutsideAWorldDoesNothing() {
        // The player's messages, whose last entry shows what the gear reported.
        List<String> messages = mod.client().field_1724.messages;
        // gear(10) clicks 333,288, the gear of Full Grass, which is card 10.
        mod.send("open " + MENU, gear(10));
        assertEquals("No settings for Full Grass", messages.get(messages.size() - 1));
        // leave removes the world, so the same gear must be handled without one.
        mod.send("leave", "open " + MENU);
        try {
            String out = mod.send(gear(10));
            // "[error]" in ModRun's output would mean the click threw an exception.
            assertFalse(out.contains("[error]"), out);
            assertEquals(MENU, mod.screen());
        } finally {
            // Rejoining in finally gives the later tests the world they expect.
            mod.send("join");
        }
    }

    @Test
    void hitColorScreenSlidersSetTheColourAndDoneSavesIt() throws Exception {
        mod.send("open " + MENU, gear(0));
        assertEquals("org.alrolin.feather_remake.client.gui.HitColorScreen", mod.screen());
        // After these clicks the colour is red 0, green 127 and blue 255, and 320,250 is Done;
        // 0xFF007FFF packs that colour behind full alpha.
        mod.send("click 264 140", "click 320 170", "click 376 200", "click 320 250");
        assertEquals(0xFF007FFF, HitColorConfig.getColor());
        JsonObject saved = json("hitcolor.json");
        assertEquals(List.of(0, 127, 255), List.of(saved.get("red").getAsInt(), saved.get("green").getAsInt(), saved.get("blue").getAsInt()));
    }

    @Test
    void crosshairGridCellsAndSwitchAreSaved() throws Exception {
        // The two corner cells and the switch are read first so each flip can be checked.
        boolean cell = CrosshairSettings.pixelMap[0][0];
        boolean last = CrosshairSettings.pixelMap[16][16];
        boolean on = CrosshairSettings.customCrosshairEnabled;
        mod.send("open " + MENU, gear(1));
        assertEquals("org.alrolin.feather_remake.client.gui.CrosshairSettingsScreen", mod.screen());
        // 224,84 is the top-left cell and 414,274 the bottom-right one; 320,300 flips the switch
        // and 320,330 saves.
        mod.send("click 224 84", "click 414 274", "click 320 300", "click 320 330");
        assertEquals(!cell, CrosshairSettings.pixelMap[0][0]);
        assertEquals(!last, CrosshairSettings.pixelMap[16][16]);
        assertEquals(!on, CrosshairSettings.customCrosshairEnabled);
        JsonObject saved = json("crosshair.json");
        assertEquals(!on, saved.get("enabled").getAsBoolean());
        // pixelMap is saved as nested arrays, rows and then cells, with the same indices as in
        // memory.
        assertEquals(!cell, saved.getAsJsonArray("pixelMap").get(0).getAsJsonArray().get(0).getAsBoolean());
        assertEquals(!last, saved.getAsJsonArray("pixelMap").get(16).getAsJsonArray().get(16).getAsBoolean());
    }

    @Test
    void fullbrightKeepsNightVisionOnThePlayerEveryTickWhileOn() {
        mod.send("open " + MENU);
        for (int i = 0; i < 2; i++) {
            boolean was = FullbrightSettings.enabled;
            // The tick lets the feature add or remove the effect before the list is checked.
            mod.send(toggle(2), "tick");
            assertEquals(!was, FullbrightSettings.enabled);
            // The class_1294.field_5925 effect must be present exactly when the feature is on.
            assertEquals(FullbrightSettings.enabled, mod.client().field_1724.getActiveEffects().stream()
                    .anyMatch(e -> e.method_5579() == class_1294.field_5925));
        }
    }

    @Test
    void scrollWhileZoomingMovesTheZoomByTheSlidersStepFromItsDefaultAndNotWithZoomOffOnTheCard() throws Exception {
        mod.send("open " + MENU, gear(3));
        assertTrue(mod.send("draw").contains("Scroll Sensitivity: 0.80"));
        // The slider starts at its default of 0.80; the click at 272,190 sets the step to 0.25,
        // and 320,230 is Done, which returns to the menu.
        mod.send("click 272 190", "click 320 230");
        assertEquals(MENU, mod.screen());
        assertEquals(0.25f, ZoomMod.getZoomStep());
        assertEquals(0.25f, json("zoom.json").get("zoomStep").getAsFloat());
        // The card must be on for the zoom scroll below to work.
        if (!ZoomSettings.enabled) mod.send(toggle(3));

        mod.client().method_1507(null);
        float zoom = ZoomSettings.targetZoom;
        // A scroll with no vertical part leaves the zoom.
        mod.send("hold 67", "tick", "scroll 320 180 1", "scroll 320 180 0");
        assertEquals(zoom + 0.25f, ZoomSettings.targetZoom);
        // Two notches down leave the zoom one step below where it began: +0.25 − 0.5 = −0.25.
        mod.send("scroll 320 180 -1", "scroll 320 180 -1");
        assertEquals(zoom - 0.25f, ZoomSettings.targetZoom);
        // Turning the card off is saved at once, and later scrolls then leave the zoom alone even
        // while C is still held.
        mod.send("open " + MENU, toggle(3));
        assertFalse(ZoomSettings.enabled);
        assertFalse(json("zoom.json").get("enabled").getAsBoolean());
        mod.client().method_1507(null);
        mod.send("scroll 320 180 1");
        assertEquals(zoom - 0.25f, ZoomSettings.targetZoom);
        // Once the key is released it no longer zooms, so the scroll again changes nothing.
        mod.send("release 67", "tick", "scroll 320 180 1");
        assertEquals(zoom - 0.25f, ZoomSettings.targetZoom);
    }

    @Test
    void fogScreenAppliesAndSavesOnDone() throws Exception {
        boolean enabled = FogSettings.enabled;
        mod.send("open " + MENU, gear(4));
        assertEquals("org.alrolin.feather_remake.client.gui.element.FogSettingsScreen", mod.screen());
        // These clicks flip the switch and set the colour to 255, 0, 127, and 320,330 is Done;
        // 0xFF007F is that colour packed without alpha.
        mod.send("click 320 70", "click 355 100", "click 285 130", "click 320 160", "click 320 330");
        assertEquals(MENU, mod.screen());
        assertEquals(new Color(255, 0, 127), FogSettings.fogColor);
        assertEquals(!enabled, FogSettings.enabled);
        assertEquals(0xFF007F, json("fog.json").get("color").getAsInt());
        assertEquals(!enabled, json("fog.json").get("enabled").getAsBoolean());
    }

    @Test
    void outlineScreenSetsAndSavesColourAndRenderMode() throws Exception {
        BlockOutlineConfig.RenderMode[] modes = BlockOutlineConfig.RenderMode.values();
        // The modulo wraps around, so the mode after the last one is the first.
        BlockOutlineConfig.RenderMode next = modes[(BlockOutlineConfig.renderMode.ordinal() + 1) % modes.length];
        mod.send("open " + MENU, gear(5));
        assertEquals("org.alrolin.feather_remake.client.gui.OutlineColorScreen", mod.screen());
        // After these clicks the colour reads 0, 1, 127/255, saved as 0x00FF7F, the mode has moved
        // on by one, and 320,260 is Done.
        mod.send("click 224 130", "click 416 160", "click 320 190", "click 320 220", "click 320 260");
        assertEquals(MENU, mod.screen());
        assertEquals(new Vector3f(0, 1, 127 / 255f), BlockOutlineConfig.getOutlineColor());
        assertEquals(next, BlockOutlineConfig.renderMode);
        JsonObject saved = json("settings.json");
        assertEquals(0x00FF7F, saved.get("blockOutlineColor").getAsInt());
        assertEquals(next.name(), saved.get("blockOutlineMode").getAsString());
    }

    @Test
    void timeChangerScreenSetsAndSavesTheTime() throws Exception {
        mod.send("open " + MENU, gear(7));
        assertEquals("org.alrolin.feather_remake.client.gui.TimeChangerScreen", mod.screen());
        // The click at 368,170 on the slider sets the time to 18000, and 320,210 is Done.
        mod.send("click 368 170", "click 320 210");
        assertEquals(MENU, mod.screen());
        assertEquals(18000L, TimeChanger.getCustomTime());
        assertEquals(18000L, json("timechanger.json").get("customTime").getAsLong());

        // With ClientLevelMixin applied, the client's world reads that time and a server's world keeps its own.
        if (!TimeChanger.isEnabled()) mod.send(toggle(7));
        Object client = HudTest.applied(ClientLevelMixin.class, class_638.class);
        Object server = HudTest.applied(ClientLevelMixin.class, class_1937.class);
        // On a client world the handler cancels and returns the custom 18000.
        assertEquals(18000L, ((CallbackInfoReturnable<?>) ModRun.handler(client.getClass(), client, "onGetDayTime")).getReturnValue());
        // Another kind of world keeps its own time, because the handler does not cancel there.
        assertFalse(ModRun.handler(server.getClass(), server, "onGetDayTime").isCancelled());
    }

    @Test
    void fullGrassLooksTheGrassModelUpWithoutEnteringItsHandlerAgain() throws Exception {
        // Full Grass must be on for the handler to return a model.
        if (!FeatureToggles.FULL_GRASS_ENABLED) mod.send("open " + MENU, toggle(10));
        Models models = new Models();
        Field field = class_776.class.getDeclaredField("models");
        field.setAccessible(true);
        // The Models instance is placed in the renderer's private models field so that the
        // handler's own lookup reaches it.
        field.set(mod.client().method_1541(), models);
        assertEquals("model of Grass Block", models.getBlockModel(class_2246.field_10219.method_9564()).toString());
        // A re-entry from the handler would raise the count to 2.
        assertEquals(1, models.calls);
    }

    @Test
    void animatedShadingBarsAreDrawnAtMostAThirdOfTheDiagonalLong() throws Exception {
        if (!BlockOutlineConfig.enabled) mod.send("open " + MENU, toggle(5));
        // The mode is set directly, because only ANIMATED_SHADING draws the bars.
        BlockOutlineConfig.renderMode = BlockOutlineConfig.RenderMode.ANIMATED_SHADING;
        List<float[]> at = mod.client().method_22940().method_23000().positions;
        // The recorded positions are cleared so only this outline's vertices are counted.
        at.clear();
        ModRun.handler(LevelRendererMixin.class, new LevelRendererMixin(), "onRenderHitOutline",
                new class_4587(), null, 0.0, 0.0, 0.0, new class_12074(new class_2338(0, 0, 0)), 0);
        // The fill's 6 faces, then 8 bars on each of 4 diagonals: 24 vertices a bar, whose first quad runs from its start (0) to its end (3).
        assertEquals(24 + 32 * 24, at.size());
        // The loop skips the 24 fill vertices and steps one bar at a time, taking vertices 0 and 3
        // of each.
        for (int i = 24; i < at.size(); i += 24) {
            float[] a = at.get(i);
            float[] b = at.get(i + 3);
            double length = Math.sqrt((b[0] - a[0]) * (b[0] - a[0]) + (b[1] - a[1]) * (b[1] - a[1]) + (b[2] - a[2]) * (b[2] - a[2]));
            // The bound is 0.3 × 1.004 × √3 ≈ 0.522, that is 0.3 of the diagonal of a cube 1.004
            // wide, plus 1e-4 for float rounding.
            assertTrue(length <= 0.3 * 1.004 * Math.sqrt(3) + 1e-4, "bar " + (i / 24 - 1) + ": " + length);
        }
    }

    @Test
    void holdingVOrTheCardTurnsFreelookOnAndTheCardsToggleOutlivesTheTick() {
        // Key 86 is V; after one tick with it held, freelook is on and the perspective is
        // field_26665.
        mod.send("hold 86", "tick");
        assertTrue(PerspectiveMod.isEnabled());
        assertEquals(class_5498.field_26665, mod.client().field_1690.method_31044());
        mod.send("release 86", "tick");
        assertFalse(PerspectiveMod.isEnabled());

        class_5498 view = mod.client().field_1690.method_31044();
        // toggle(8) clicks the Perspective card's switch at 171,288, which is column 0, row 2.
        mod.send("open " + MENU, toggle(8));
        mod.client().method_1507(null);
        // On the tick after the screen closes, freelook stays on even though V is not held.
        mod.send("tick");
        assertTrue(PerspectiveMod.isEnabled());
        assertEquals(class_5498.field_26665, mod.client().field_1690.method_31044());
        mod.send("open " + MENU, toggle(8));
        mod.client().method_1507(null);
        mod.send("tick");
        assertFalse(PerspectiveMod.isEnabled());
        // Turning it off restores the perspective that was set before.
        assertEquals(view, mod.client().field_1690.method_31044());
    }

    @Test
    void freelookTurnsTheCameraFromThePlayersViewByTheMouse() throws Exception {
        class_746 player = mod.client().field_1724;
        // The player's look is set here so the expected camera angles can be worked out from it.
        player.yaw = 90;
        player.pitch = 45;
        mod.send("hold 86", "tick");
        // The mouse moves 20 right and 600 down: 3 and 90 degrees, and the view stops looking straight down.
        PerspectiveMouseMixin mouse = new PerspectiveMouseMixin();
        // The mouse's private movement fields are set by reflection, as the game would set them
        // before the player turns.
        Field dx = PerspectiveMouseMixin.class.getDeclaredField("field_1789");
        Field dy = PerspectiveMouseMixin.class.getDeclaredField("field_1787");
        dx.setAccessible(true);
        dy.setAccessible(true);
        dx.setDouble(mouse, 20);
        dy.setDouble(mouse, 600);
        ModRun.handler(PerspectiveMouseMixin.class, mouse, "onTurnPlayer");
        // The next frame, with the mouse still, turns it no further.
        ModRun.handler(PerspectiveMouseMixin.class, mouse, "onTurnPlayer");
        Camera camera = new Camera();
        ModRun.handler(CameraMixin.class, camera, "applyFreelook");
        // Yaw is 90 + 3 = 93; pitch 45 + 90 would be 135, but the view is held at 90.
        assertArrayEquals(new float[] {93, 90}, camera.view, 1e-4f);
        mod.send("release 86", "tick");
        camera = new Camera();
        ModRun.handler(CameraMixin.class, camera, "applyFreelook");
        // With V released, applyFreelook leaves the camera alone and view stays null.
        assertNull(camera.view);
    }

    @Test
    void hitboxScreenSetsAndSavesColourAndFillAndTheFillIsDrawn() throws Exception {
        boolean filled = EntityHitboxConfig.filled;
        mod.send("open " + MENU, gear(9));
        assertEquals("org.alrolin.feather_remake.client.gui.HitboxSettingsScreen", mod.screen());
        // After these clicks the colour reads 1, 0, 127/255, saved as 0xFFFF007F behind full
        // alpha, and the fill is flipped.
        mod.send("click 416 130", "click 224 160", "click 320 190", "click 320 230", "click 320 270");
        assertEquals(new Vector3f(1, 0, 127 / 255f), EntityHitboxConfig.getColor());
        assertEquals(!filled, EntityHitboxConfig.filled);
        JsonObject saved = json("hitbox.json");
        assertEquals(0xFFFF007F, saved.get("color").getAsInt());
        assertEquals(!filled, saved.get("filled").getAsBoolean());

        // Drawn as LevelRendererEntityHitboxMixin does at the end of renderLevel: 12 edges and, filled, 6 faces of 4 vertices.
        if (!EntityHitboxConfig.enabled) mod.send("open " + MENU, toggle(9));
        // An entity named Zombie, placed at x 3.5 and at the player's y, gives the renderer one
        // entity to draw.
        class_1309 zombie = new class_1309("Zombie");
        zombie.x = 3.5;
        zombie.y = mod.client().field_1724.y;
        mod.client().field_1687.entities.add(zombie);
        Map<String, Integer> vertices = mod.client().method_22940().method_23000().vertices;
        LevelRendererEntityHitboxMixin renderer = new LevelRendererEntityHitboxMixin();
        // The mixin's private client field is set by reflection, since the handler reads the
        // client from it.
        Field client = LevelRendererEntityHitboxMixin.class.getDeclaredField("field_4088");
        client.setAccessible(true);
        client.set(renderer, mod.client());
        try {
            for (int i = 0; i < 2; i++) {
                vertices.clear();
                ModRun.handler(LevelRendererEntityHitboxMixin.class, renderer, "renderEntityHitboxes");
                assertEquals(24, vertices.get("lines"));
                // When the box is not filled there is no debug_lines key at all, so get returns
                // null.
                assertEquals(EntityHitboxConfig.filled ? 24 : null, vertices.get("debug_lines"));
                // Reopening the screen and clicking 320,230 flips the fill, so the second round
                // checks the other state.
                mod.send("open " + MENU, gear(9), "click 320 230");
            }
        } finally {
            // Removing the entity in finally keeps the shared world free of it for later tests.
            mod.client().field_1687.entities.remove(zombie);
        }
    }

    @Test
    void motionBlurCardIsShownOnlyWithIrisAndReachesTheIrisApi() throws Exception {
        mod.send("open " + MENU, "click 480 68", "type motion");
        // Without Iris loaded, no card matches "motion".
        assertTrue(cards(mod.send("draw")).isEmpty());

        // A temporary folder holding only a fabric.mod.json with id iris goes on the boot class
        // path of a new client, so the loader sees Iris as installed.
        Path iris = Files.createTempDirectory("iris");
        Files.writeString(iris.resolve("fabric.mod.json"), "{\"id\": \"iris\"}");
        // A new game dir keeps the restarted client's settings apart from the shared one's.
        Path game = Files.createTempDirectory("feather-game");
        String out = ModRun.restart(game, List.of("-Xbootclasspath/a:" + iris),
                "open " + MENU, "click 480 68", "type motion", "draw", toggle(0), gear(0), "quit");
        // toggle(0) clicks the first card shown, Motion Blur, and its gear opens the screen
        // reported under the IrisApi class name.
        assertTrue(cards(out).containsKey("Motion Blur"), out);
        assertTrue(out.contains("[screen] net.irisshaders.iris.api.v0.IrisApi"), out);
        String settings = Files.readString(game.resolve("config/feather_remake/settings.json"));
        // Whitespace is stripped so the check does not depend on how the JSON is laid out.
        assertTrue(settings.replaceAll("\\s", "").contains("\"motionBlur\":true"), settings);
    }

    @Test
    void tintSideButtonOpensTintScreenWhoseHueRetintsTheMenuAndIsKept() throws Exception {
        // The side button at 232,41 opens the tint screen; the click at 320,170 sets hue 0.5, and
        // 320,210 is Done.
        mod.send("open " + MENU, "click 232 41");
        assertEquals("org.alrolin.feather_remake.client.gui.TintSettingsScreen", mod.screen());
        mod.send("click 320 170", "click 320 210");
        assertEquals(MENU, mod.screen());
        assertEquals(0.5f, TintConfig.get().hue);
        assertTrue(mod.send("draw").contains("texture hueshift:textures/gui/mods/a.png_0_500"));
        // A restart on the same game dir draws the same shifted texture, so the hue was kept.
        String out = ModRun.restart(mod.gameDir, List.of(), "open " + MENU, "draw");
        assertTrue(out.contains("texture hueshift:textures/gui/mods/a.png_0_500"), out);
    }
}
