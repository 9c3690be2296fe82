/*
 * End-to-end tests for capes and skins. They drive a running client with ModRun text commands
 * (open, click, type, tick, draw) and check the draw log that comes back. A local HttpServer from
 * SkinServer answers skin searches and downloads. Its address goes to the mod through the
 * feather_remake.skins.api property, which is set before ModRun.start. One client, joined to a
 * world once, is shared by all tests, and each test begins with no screen open. Tests that take
 * the server down start it again on the same port. Restart checks launch a game over the same game
 * directory and read its output, which shows what was saved to disk.
 */
package org.alrolin.feather_remake;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.class_10055;
import net.minecraft.class_11659;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_979;
import org.alrolin.feather_remake.client.cosmetics.CapeManager;
import org.alrolin.feather_remake.client.cosmetics.CapeSelectionScreen;
import org.alrolin.feather_remake.client.cosmetics.CustomElytraLayer;
import org.alrolin.feather_remake.client.cosmetics.SkinChangerScreen;
import org.alrolin.feather_remake.client.cosmetics.skins.SkinManager;
import org.alrolin.feather_remake.client.cosmetics.skins.SkinSelectionScreen;
import org.alrolin.feather_remake.client.gui.FeatherRemakeScreen;
import org.alrolin.feather_remake.client.mixin.PlayerElytraRendererMixin;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import standin.SkinServer;

/** Capes (the cape screen, CapeConfig, CapeManager) and skins (the skin screen with the skin service stand-in). */
class CosmeticsTest {
    /**
     * These are the screen class names that the "open" command takes and that mod.screen()
     * reports.
     */
    static final String CAPE_SCREEN = CapeSelectionScreen.class.getName();
    static final String SKIN_SCREEN = SkinSelectionScreen.class.getName();
    static ModRun mod;
    /**
     * Tests that stop the service assign a new server here, so stop() closes whichever one is
     * current.
     */
    static HttpServer skins;
    static String api;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the OS pick a free port, and the bound port is read back for the URL.
        skins = SkinServer.start(0);
        api = "http://127.0.0.1:" + skins.getAddress().getPort();
        // This is set before ModRun.start. A restarted game gets the address as a -D argument
        // instead.
        System.setProperty("feather_remake.skins.api", api);
        mod = ModRun.start();
        mod.send("join");
    }

    @AfterAll
    static void stop() {
        // A delay of 0 closes open exchanges at once.
        skins.stop(0);
    }

    @BeforeEach
    void closeScreen() {
        // Clearing the screen means each test's clicks land on the screen it opens itself.
        mod.client().method_1507(null);
    }

    private static UUID me() {
        return mod.client().field_1724.method_5667();
    }

    /** Empties the search box, types the name into it and presses the search button. */
    private static void search(String name) {
        // The search box is at 60,158. Sixteen backspaces (GLFW key 259) clear up to sixteen
        // characters left from an earlier query.
        mod.send("click 60 158");
        for (int k = 0; k < 16; k++) mod.send("key 259");
        // 155,158 is the search button, the same spot that the empty-search check clicks.
        mod.send("type " + name, "click 155 158");
    }

    /** Ticks until a draw shows the text (results come from worker threads through client.execute). */
    private static String waitFor(String text) throws InterruptedException {
        String out = "";
        // Polls every 50 ms for up to 10 seconds. Ticking before each draw lets tasks queued on
        // the client run.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            out = mod.send("tick", "draw");
            if (out.contains(text)) return out;
        }
        // fail always throws. Its generic return type only lets it stand as the method's result.
        return fail("no \"" + text + "\" in:\n" + out);
    }

    /** Clicks as a player does: the screen acts on the result under the mouse at the last draw, so move and draw first. */
    private static String press(int x, int y) {
        // The zero scroll moves the recorded mouse to x,y, and the draw then sets what is under
        // it. Without these steps the click would act on whatever was hovered at the previous
        // position.
        return mod.send("scroll " + x + " " + y + " 0", "draw", "click " + x + " " + y, "draw");
    }

    /** Clicks the first result row and waits for its download. */
    private static String downloadFirstResult(String name) throws InterruptedException {
        // 500,120 is the first row of the results list.
        press(500, 120);
        // The status spells the name as the service does, for example RedFox for the query redfox.
        return waitFor(name + "'s skin ready");
    }

    @Test
    void chosenCapeIsTheLocalPlayersAndKeptWithTheSwitchAfterRestart() {
        CapeManager.getCape(me()); // the player is drawn with a cape before the choice
        // 264,157 picks the cape that reads "Cape 6", and 425,270 turns the cape switch off.
        mod.send("open " + CAPE_SCREEN, "click 264 157", "click 425 270");
        assertEquals(class_2960.method_60655("feather_remake", "textures/cape/cape6.png"), CapeManager.getCape(me()));
        assertFalse(CapeSelectionScreen.isCapeEnabled());
        // The restart gets no extra JVM arguments. It shows that both the choice and the switch
        // came back from disk.
        String out = ModRun.restart(mod.gameDir, List.of(), "open " + CAPE_SCREEN, "draw", "quit");
        assertTrue(out.contains("text \"Cape 6\""), out);
        assertTrue(out.contains("fill 405,260 to 445,280 #FF34C759"), out); // the switch drawn off
    }

    /** The player renderer with PlayerElytraRendererMixin applied. */
    static class PlayerRenderer extends PlayerElytraRendererMixin<class_1309, class_10055, class_591> implements class_3883<class_10055, class_591> {
        /**
         * Fills the fields that the mixin's handlers read: the layer list they add to and the
         * player model.
         */
        PlayerRenderer(List<class_3887<?, ?>> layers, class_591 model) {
            field_4738 = layers;
            field_4737 = model;
        }

        @Override
        protected boolean method_4046(class_3887<?, ?> layer) {
            // Each layer goes through feather$skipVanillaElytra first. A cancelled callback keeps
            // the layer out; otherwise the layer is appended.
            try {
                CallbackInfo ci = ModRun.handler(PlayerElytraRendererMixin.class, this, "feather$skipVanillaElytra", layer);
                return !ci.isCancelled() && field_4738.add(layer);
            } catch (Exception e) {
                // Reflection errors become unchecked, so the override keeps its signature.
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    void playerRendererDrawsTheCustomElytraInsteadOfTheVanillaOne() throws Exception {
        List<class_3887<?, ?>> layers = new ArrayList<>();
        class_591 model = new class_591(new class_630());
        PlayerRenderer renderer = new PlayerRenderer(layers, model);
        // Run as the mixin runs at the end of the living entity renderer's constructor; the player
        // renderer adds its vanilla elytra layer after that.
        ModRun.handler(PlayerElytraRendererMixin.class, renderer, "feather$replaceElytra",
                new class_5617.class_5618(), model, 0.5f);
        // Offers a vanilla elytra layer whose draw method does nothing, as the player renderer's
        // own constructor adds one.
        renderer.method_4046(new class_979<class_10055, class_591>(renderer) {
            @Override
            public void method_4199(class_4587 matrices, class_11659 queue, int light, class_10055 state, float limbAngle, float limbDistance) {
            }
        });
        // One entry means the vanilla layer was refused and only the layer from
        // feather$replaceElytra is left.
        assertEquals(1, layers.size(), layers.toString());
        assertTrue(layers.get(0) instanceof CustomElytraLayer, layers.toString());
    }

    @Test
    void capeScreenDrawsThePlayer() {
        String out = mod.send("open " + CAPE_SCREEN, "draw");
        assertTrue(out.contains("entity " + mod.client().field_1724.method_5477().getString() + " at 0,0 scale 80"), out);
        // Draw order is read from positions in the log. The border, 6 pixels wider on each side,
        // must come before the content box.
        int border = out.indexOf("fill 114,59 to 526,301 #FF070707"), content = out.indexOf("fill 120,65 to 520,295 #FF1A1A1A");
        assertTrue(border >= 0 && border < content, out); // the content drawn over its border
    }

    @Test
    void skinScreenFromModMenuSearchesByNameAndSaysWhenNoneMatch() throws Exception {
        // 312,41 is the mod menu's skin button, so the screen is reached the way a player reaches
        // it.
        mod.send("open " + FeatherRemakeScreen.class.getName(), "click 312 41");
        assertEquals(SKIN_SCREEN, mod.screen());
        // Pressing search with an empty box asks for a name instead of querying.
        assertTrue(mod.send("click 155 158", "draw").contains("\"Enter a player name\""));
        search("fox");
        String out = waitFor("Found 2 players");
        assertTrue(out.contains("text \"RedFox\"") && out.contains("text \"Foxtrot\""), out);
        assertTrue(out.contains("text \"[fox]\""), out); // the box keeps the query
        search("nobody");
        out = waitFor("No players found");
        // The two earlier results are gone, and the list shows its empty text.
        assertTrue(out.contains("No results yet"), out);
    }

    @Test
    void searchWithTheServiceDownSaysSoAndCanBeRetried() throws Exception {
        // The port is kept so the new server takes the address the mod already uses.
        int port = skins.getAddress().getPort();
        skins.stop(0);
        try {
            mod.send("open " + SKIN_SCREEN);
            search("fox");
            waitFor("Search failed");
        } finally {
            // This runs in finally, so a failed wait still leaves the service up for later tests.
            skins = SkinServer.start(port);
        }
        mod.send("click 155 158"); // the box keeps "fox" and the button is on again
        // The retry, with the service back, finds the same two players.
        waitFor("Found 2 players");
    }

    @Test
    void popularSkinsAreListedInTheServiceOrder() throws Exception {
        // 100,194 is the Popular Skins button. The mouse stays over it, so it draws hovered.
        mod.send("open " + SKIN_SCREEN, "click 100 194");
        String out = waitFor("Loaded popular skins");
        // (?s) lets .* cross lines, so the regex checks the order of the four names in the log.
        assertTrue(out.matches("(?s).*\"Foxtrot\".*\"RedFox\".*\"Sunny_Day\".*\"BlueWhale\".*"), out);
        // Captures the colours of the button's fill and of its label so they can be compared.
        Matcher fill = Pattern.compile("fill 20,182 to 180,206 (#\\w+)").matcher(out), label = Pattern.compile("text \"Popular Skins\" at \\S+ (#\\w+)").matcher(out);
        assertTrue(fill.find() && label.find(), out);
        assertNotEquals(label.group(1), fill.group(1), "the hovered button's label drawn in its fill colour");
    }

    @Test
    void clickedResultIsDownloadedPreviewedAppliedKeptAfterRestartAndReset() throws Exception {
        mod.send("open " + SKIN_SCREEN);
        search("redfox");
        waitFor("Found 1 players");
        String out = downloadFirstResult("RedFox");
        try (InputStream served = SkinServer.class.getResourceAsStream("/standin/skins/redfox.png")) {
            // The saved file must match the served bytes exactly. It is stored under
            // skins/downloaded with the name in lower case.
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(mod.config("feather_remake/skins/downloaded/redfox.png")));
        }
        // The preview draws the downloaded texture at 120x120 with its corner at 250,120.
        String preview = "texture feather_remake:skins/downloaded/redfox.png at 250,120 size 120x120\n";
        assertTrue(out.contains(preview), out);
        // 100,230 is Apply, which makes the download the local player's skin.
        press(100, 230);
        assertEquals(SkinManager.createDownloadedSkinLocation("RedFox"), SkinManager.getSkin(me()));
        // The restarted game needs the service address as a -D argument. 100,266 is Reset.
        out = ModRun.restart(mod.gameDir, List.of("-Dfeather_remake.skins.api=" + api),
                "join", "open " + SKIN_SCREEN, "draw", "click 100 266", "quit");
        assertTrue(out.contains(preview), out);
        // After Reset, the saved selections no longer name redfox.
        assertFalse(Files.readString(mod.config("feather_remake/skins/skin_selections.json")).contains("redfox"));
        SkinManager.setSkin(UUID.randomUUID(), SkinManager.createDownloadedSkinLocation("RedFox")); // another player's choice
        // A second Reset leaves the texture loaded, because another player's choice still uses it.
        press(100, 266);
        assertTrue(SkinManager.isTextureLoaded(SkinManager.createDownloadedSkinLocation("RedFox")));
    }

    @Test
    void lastResultsPageReadsAsTheLast() throws Exception {
        int port = skins.getAddress().getPort();
        skins.stop(0);
        // A one-off server on the freed port answers every search with seven entries.
        HttpServer seven = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        seven.createContext("/search", exchange -> {
            // Six entries with trailing commas plus one without make a JSON array of seven.
            byte[] body = ("[" + "{\"name\":\"Fox\",\"id\":\"1\"},".repeat(6) + "{\"name\":\"Fox\",\"id\":\"1\"}]").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        seven.start();
        try {
            mod.send("open " + SKIN_SCREEN);
            search("fox");
            // Seven results span two pages, and the first page reads 1/2.
            assertTrue(waitFor("Found 7 players").contains("text \"1/2\""));
        } finally {
            seven.stop(0);
            skins = SkinServer.start(port);
        }
        // Scrolling down (amount -1) over the list turns to the second page.
        String out = mod.send("scroll 500 150 -1", "draw");
        assertTrue(out.contains("text \"2/2\""), out);
    }

    @Test
    void malformedSkinAndCapeFilesLeaveTheDefaultsAndStart() throws Exception {
        // A fresh game directory, so the only config files are the broken ones written below.
        Path game = Files.createTempDirectory("feather-game");
        Files.createDirectories(game.resolve("config/feather_remake/skins"));
        // Both files stop partway through their JSON.
        Files.writeString(game.resolve("config/feather_remake/skins/skin_selections.json"), "{\"enabled\": true, \"skinSelections\": {");
        Files.writeString(game.resolve("config/feather_remake/cape.json"), "{\"selectedCapeIndex\": ");
        String out = ModRun.restart(game, List.of(), "open " + SkinChangerScreen.class.getName(), "draw", "quit");
        // "[started]" shows that the game came up despite both parse failures.
        assertTrue(out.contains("[started]"), out);
        assertTrue(out.contains("text \"Skin Changer\" at 284,15 #FFFFFFFF"), out);
    }

    @Test
    void applyingADownloadWhoseFileIsGoneSaysNotFoundAndStoresNothing() throws Exception {
        mod.send("open " + SKIN_SCREEN);
        search("foxtrot");
        waitFor("Found 1 players");
        downloadFirstResult("Foxtrot");
        // Deleting the download after it finished makes Apply find its file missing.
        Files.delete(mod.config("feather_remake/skins/downloaded/foxtrot.png"));
        String out = press(100, 230);
        assertTrue(out.contains("Skin file not found: feather_remake:skins/downloaded/foxtrot.png"), out);
        // The player's skin is not set to the missing file.
        assertNotEquals(SkinManager.createDownloadedSkinLocation("Foxtrot"), SkinManager.getSkin(me()));
    }

    @Test
    void droppedPngIsCopiedAndSelectedWhileTextAndEmptyFilesAreRefused() throws Exception {
        Path dir = Files.createTempDirectory("drop");
        Path png = dir.resolve("skin.png");
        // A real PNG taken from the server's resources.
        Files.write(png, SkinServer.class.getResourceAsStream("/standin/skins/redfox.png").readAllBytes());
        Files.writeString(dir.resolve("notes.txt"), "not a skin");
        // An empty file with a .png name tests the content check apart from the extension.
        Files.createFile(dir.resolve("empty.png"));
        mod.send("open " + SKIN_SCREEN);
        assertTrue(mod.send("drop " + dir.resolve("notes.txt"), "draw").contains("\"Please drop a PNG file.\""));
        assertTrue(mod.send("drop " + dir.resolve("empty.png"), "draw").contains("\"File is empty or corrupted.\""));
        String out = mod.send("drop " + png, "draw");
        // The accepted file is registered as a texture under skins/custom with a name starting
        // custom_.
        assertTrue(out.contains("Custom skin loaded") && out.contains("texture feather_remake:skins/custom/custom_"), out);
        try (var copies = Files.list(mod.config("feather_remake/skins/custom"))) {
            // findFirst takes whichever copy the listing gives first, and its bytes must match the
            // dropped file.
            assertArrayEquals(Files.readAllBytes(png), Files.readAllBytes(copies.findFirst().orElseThrow()));
        }
    }

    @Test
    void skinSystemSwitchTurnsSkinsOffDisablesApplyAndIsKeptAfterRestart() throws Exception {
        // 150,122 is the skin system switch.
        mod.send("open " + SKIN_SCREEN, "click 150 122");
        assertFalse(SkinManager.isEnabled());
        // Checks the colour of Apply's fill at 20,218, which shows it drawn disabled.
        assertTrue(mod.send("draw").contains("fill 20,218 to 180,242 #FF802020"), "Apply not greyed out");
        // The restart draws the saved off state. The click after it turns skins back on in the
        // shared client for the tests that follow.
        String out = ModRun.restart(mod.gameDir, List.of(), "open " + SKIN_SCREEN, "draw", "quit");
        mod.send("click 150 122");
        assertTrue(SkinManager.isEnabled());
        assertTrue(out.contains("fill 136,112 to 176,132 #FF666666"), out); // the switch drawn off
    }
}
