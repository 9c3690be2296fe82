/*
 * Drives the title, pause, loading, link, logo, partner server, profile and error screens in one
 * shared ModRun client by sending text commands, then checks which screen class is open, which
 * link was last opened or what the draw output holds. Mixin handlers are called directly through
 * ModRun.handler in place of the game's injection points. Tests share static client state, so the
 * per-test reset clears the last opened link and the running flag, and tests that change the mod's
 * JSON, the loader's mod map or a held key put it back in a finally block.
 */
package org.alrolin.feather_remake;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_639;
import net.minecraft.class_642;
import net.minecraft.resources.ResourceLocation;
import org.alrolin.feather_remake.client.config.LinkConfig;
import org.alrolin.feather_remake.client.config.LogoConfig;
import org.alrolin.feather_remake.client.gui.LoadingScreen;
import org.alrolin.feather_remake.client.killer.ModIntegrityChecker;
import org.alrolin.feather_remake.client.mixin.PauseScreenMixin;
import org.alrolin.feather_remake.client.mixin.ScreenMixin;
import org.alrolin.feather_remake.client.mixin.TitleScreenMixin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The title, pause, loading, link, logo, partner server, profile and error screens. */
class MenuScreensTest {
    static final String GUI = "org.alrolin.feather_remake.client.gui.";
    static final String TITLE = GUI + "feathertitlescreen";
    static final String PAUSE = GUI + "CustomPauseScreen";
    static final String MOD_MENU = GUI + "FeatherRemakeScreen";
    static final String HUD_EDITOR = "org.alrolin.feather_remake.HudEditorScreen";
    static ModRun mod;

    @BeforeAll
    static void start() {
        // Set before ModRun.start so the property is already in place when the mod loads.
        System.setProperty("feather_remake.modrinth.api", "http://127.0.0.1:9");
        mod = ModRun.start();
    }

    @BeforeEach
    void leaveWorld() {
        // Quit tests leave running false, so it is set back here before any later quit check.
        mod.client().running = true;
        // Clearing lastOpened makes each lastLink check see only a link opened during that test.
        class_156.method_668().lastOpened = null;
        mod.client().method_52703(null);
    }

    /** Opens the screen and clicks; returns the screen then open. */
    private String click(String screen, int x, int y) {
        // Returns the class name that ModRun reports, or "none" once the click has closed every
        // screen, as the pause screen's resume check expects.
        mod.send("open " + screen, "click " + x + " " + y);
        return mod.screen();
    }

    private static String lastLink() {
        return class_156.method_668().lastOpened;
    }

    // ---- Title screen ----

    @Test
    void titleMainButtonsOpenTheirScreensAndQuitStopsTheGame() {
        // The main column buttons sit at x 300, 28 px apart from y 128; the one at 240 opens a
        // link, not a screen.
        assertEquals("net.minecraft.class_526", click(TITLE, 300, 128));
        assertEquals("net.minecraft.class_500", click(TITLE, 300, 156));
        assertEquals(GUI + "ErrorScreen", click(TITLE, 300, 184));
        click(TITLE, 300, 240);
        assertEquals("https://mods.example/project", lastLink());
        // Quit sits lower at 320,295 and only clears running; the open screen is not checked.
        click(TITLE, 320, 295);
        assertFalse(mod.client().running);
    }

    @Test
    void titleSquaresAndCapeImageOpenTheirScreens() {
        // The top-right squares sit at y 15 and run leftwards from x 620 about 28 px apart; 538
        // and 510 are tested separately because they need other mods loaded.
        assertEquals("net.minecraft.class_429", click(TITLE, 620, 15));
        assertEquals(MOD_MENU, click(TITLE, 594, 15));
        assertEquals("net.minecraft.class_4325", click(TITLE, 566, 15));
        assertEquals(GUI + "ModrinthDownloaderScreen", click(TITLE, 482, 15));
        assertEquals(GUI + "ScreenPreviewScreen", click(TITLE, 454, 15));
        assertEquals("org.alrolin.feather_remake.client.cosmetics.CapeSelectionScreen", click(TITLE, 560, 300));
    }

    @Test
    void titleShowsTheProfileAvatarWithoutAWorldAndFadesInTheCapeImageHover() {
        String out = mod.send("open " + TITLE, "draw");
        // With no world joined, the avatar slot draws the mod's white texture at 336,9.
        assertTrue(out.contains("texture feather_remake:textures/gui/white.png at 336,9 size 16x16\n"), out);
        out = mod.send("click 560 300 1", "draw");
        // After the extra click command on the cape image, update1 is drawn with alpha 0x66, only
        // partly faded in.
        assertTrue(out.matches("(?s).*texture feather_remake:textures/gui/update1.png at \\S+ size \\S+ #66FFFFFF\n.*"), out);
    }

    @Test
    @SuppressWarnings("unchecked")
    void modMenuAndReplaySquaresOpenTheirScreensOnlyWhenLoaded() throws Exception {
        // With those mods absent, the squares keep the title screen open and only draw a
        // not-installed message.
        assertEquals(TITLE, click(TITLE, 538, 15));
        assertTrue(mod.send("draw").contains("text \"Mod Menu is not installed!\""));
        mod.send("click 510 15");
        assertTrue(mod.send("draw").contains("text \"Replay Mod is not installed!\""));

        // The loader's private mods map is filled by reflection so both ids count as loaded;
        // finally removes them so later tests see them absent again.
        Field f = FabricLoader.class.getDeclaredField("mods");
        f.setAccessible(true);
        Map<String, JsonObject> mods = (Map<String, JsonObject>) f.get(FabricLoader.getInstance());
        mods.put("modmenu", new JsonObject());
        mods.put("replaymod", new JsonObject());
        try {
            assertEquals("com.terraformersmc.modmenu.gui.ModsScreen", click(TITLE, 538, 15));
            // Only the prefix is compared, so a suffix on the reported class name still passes.
            assertTrue(click(TITLE, 510, 15).startsWith("com.replaymod.replay.gui.screen.GuiReplayViewer"), mod.screen());
        } finally {
            mods.remove("modmenu");
            mods.remove("replaymod");
        }
    }

    // ---- Integrity check (TitleScreenMixin's logic, called as the mixin does at HEAD of init) ----

    @Test
    void integrityCheckPassesWithShippedModJsonAndShowsTitleScreen() throws Exception {
        // verifyMod is checked against the shipped fabric.mod.json first, so a failure here comes
        // from the metadata rather than from the handler call.
        assertTrue(ModIntegrityChecker.verifyMod());
        CallbackInfo ci = ModRun.handler(TitleScreenMixin.class, new TitleScreenMixin(), "injectCustomTitle");
        // Cancelled means the handler replaced the game's title screen, and the mod's own title
        // screen is now open.
        assertTrue(ci.isCancelled());
        assertEquals(TITLE, mod.screen());
    }

    @Test
    void changedNameOrAuthorShowsTitleScreenErrorThatOnlyQuits() throws Exception {
        JsonObject json = FabricLoader.getInstance().getModJson("feather_remake");
        // The deep copy keeps the original authors intact while another array is swapped in, so
        // finally can restore it.
        JsonArray authors = json.getAsJsonArray("authors").deepCopy();
        try {
            // A changed name alone is enough to bring up the error screen.
            json.addProperty("name", "Other Name");
            ModRun.handler(TitleScreenMixin.class, new TitleScreenMixin(), "injectCustomTitle");
            assertEquals(GUI + "TitleScreenError", mod.screen());
            json.addProperty("name", "Feather Remake");
            JsonArray other = new JsonArray();
            other.add("someone_else");
            json.add("authors", other);
            ModRun.handler(TitleScreenMixin.class, new TitleScreenMixin(), "injectCustomTitle");
            // Escape (256) is sent first to show that this screen cannot be dismissed that way.
            String out = mod.send("key 256", "draw");
            assertEquals(GUI + "TitleScreenError", mod.screen());
            assertTrue(out.contains("failed its integrity check") && out.contains("(author: someone_else)"), out);
            // Its only button quits: running goes false, yet the error screen stays open.
            mod.send("click 320 210");
            assertFalse(mod.client().running);
            assertEquals(GUI + "TitleScreenError", mod.screen());
        } finally {
            json.addProperty("name", "Feather Remake");
            json.add("authors", authors);
        }
    }

    // ---- Pause screen ----

    @Test
    void pauseButtonsOpenTheirScreens() {
        // A world is joined first, as in each pause screen test here.
        mod.send("join");
        // Back to game leaves no screen open, which is reported as "none".
        assertEquals("none", click(PAUSE, 320, 128));
        assertEquals(MOD_MENU, click(PAUSE, 320, 156));
        assertEquals("org.alrolin.feather_remake.client.cosmetics.CapeSelectionScreen", click(PAUSE, 320, 184));
        assertEquals("net.minecraft.class_429", click(PAUSE, 320, 212));
        click(PAUSE, 320, 240);
        assertEquals("https://modrinth.com/mod/feather-remake", lastLink());
        assertEquals("com.terraformersmc.modmenu.gui.ModsScreen", click(PAUSE, 320, 268));
        // The pause screen's top-right squares run leftwards from x 620, 29 px apart.
        assertEquals("net.minecraft.class_500", click(PAUSE, 620, 15));
        assertEquals("net.minecraft.class_429", click(PAUSE, 591, 15));
        assertEquals(MOD_MENU, click(PAUSE, 562, 15));
        assertEquals("net.minecraft.class_4325", click(PAUSE, 533, 15));
        assertEquals("com.terraformersmc.modmenu.gui.ModsScreen", click(PAUSE, 504, 15));
    }

    @Test
    void saveAndQuitInSingleplayerDisconnectInMultiplayerElseNothing() {
        mod.send("join");
        class_638 world = mod.client().field_1687;
        // While client.server is set, the bottom button draws the save icon; clicking it
        // disconnects the world, clears field_1687 and returns to the title screen.
        assertTrue(mod.send("open " + PAUSE, "draw").contains("all_buttons/save.png"));
        assertEquals(TITLE, click(PAUSE, 320, 296));
        assertTrue(world.disconnected);
        assertNull(mod.client().field_1687);

        mod.send("join");
        // Clearing server and giving the client a network handler for a remote address makes this
        // the multiplayer case, drawn with the disconnect icon.
        mod.client().server = null;
        mod.client().networkHandler = new class_634(class_639.method_2950("2b2t.org"));
        world = mod.client().field_1687;
        assertTrue(mod.send("open " + PAUSE, "draw").contains("all_buttons/disconnect.png"));
        assertEquals(TITLE, click(PAUSE, 320, 296));
        assertTrue(world.disconnected);
        assertNull(mod.client().method_1562());

        // With server cleared and no network handler set here, the same click leaves the pause
        // screen open.
        mod.send("join");
        mod.client().server = null;
        assertEquals(PAUSE, click(PAUSE, 320, 296));
    }

    @Test
    void switchToVanillaPauseScreenAndItsAddedButtonSwitchesBack() throws Exception {
        mod.send("join");
        // The square at 475,15 swaps in the vanilla pause screen.
        assertEquals(GUI + "VanillaPauseScreen", click(PAUSE, 475, 15));
        // Built as an anonymous subclass and made the current screen, so the button that
        // addCustomButton adds is drawn and can be clicked there.
        PauseScreenMixin vanilla = new PauseScreenMixin(class_2561.method_43470("Game Menu")) { };
        mod.client().method_1507(vanilla);
        ModRun.handler(PauseScreenMixin.class, vanilla, "addCustomButton");
        assertTrue(mod.send("draw").contains("text \"Switch to Feather\""));
        // 595,17 falls inside the added button, which brings back the mod's pause screen.
        mod.send("click 595 17");
        assertEquals(PAUSE, mod.screen());
    }

    // ---- Loading ----

    @Test
    void loadingScreenFinishesOnce() {
        AtomicInteger finished = new AtomicInteger();
        // The callback counts completions; the screen must call it exactly once.
        mod.client().method_1507(new LoadingScreen(finished::incrementAndGet));
        assertTrue(mod.send("draw").contains("texture feather_remake:textures/gui/bg.png at 0,0 size 640x360\n"));
        // 39 ticks are one short; the 40th completes loading, and 40 more do not call the callback
        // again.
        mod.send("tick 39");
        assertEquals(0, finished.get());
        mod.send("tick");
        assertEquals(1, finished.get());
        mod.send("tick 40");
        assertEquals(1, finished.get());
    }

    @Test
    void loadingScreenCaptionIsOnTheScreenUnderTheSpinner() {
        mod.client().method_1507(new LoadingScreen(() -> {}));
        String out = mod.send("tick 71", "draw");
        // After 71 ticks the 64 px badge starts at x 288, which is (640 − 64) / 2, so it is
        // centred, with the caption below it at y 244.
        assertTrue(out.contains("texture feather_remake:textures/gui/badge.png at 288,148 size 64x64\n"), out);
        assertTrue(out.matches("(?s).*text \"client Corrupted!\" at \\d+,244 #FFFFFFFF\n.*"), out);
        // A quarter turn on, the spinner's top-left corner is where its top-right one was.
        assertTrue(mod.send("tick 18", "draw").contains("texture feather_remake:textures/gui/badge.png at 352,148 size 64x64\n"));
    }

    // ---- Links ----

    @Test
    void connectingScreenButtonsOpenDiscordYoutubeAndModrinth() {
        // The mod menu's button at 152,41 opens the connecting screen, whose three link buttons
        // sit 65 px apart at y 245.
        assertEquals(GUI + "ConnectingScreen", click(MOD_MENU, 152, 41));
        mod.send("click 255 245");
        assertEquals(LinkConfig.DISCORD, lastLink());
        mod.send("click 320 245");
        assertEquals(LinkConfig.YOUTUBE, lastLink());
        mod.send("click 385 245");
        assertEquals(LinkConfig.MODRINTH, lastLink());
    }

    @Test
    void connectingScreenHighlightStaysOnTheFilledPartOfTheBar() {
        String out = mod.send("open " + GUI + "ConnectingScreen", "tick 60", "draw");
        // At tick 60 the filled part of the bar runs from x 220 to 311, so the highlight must
        // start no later than it ends and end by 311.
        assertTrue(out.contains("fill 220,180 to 311,184 #FF4466FF\n"), out);
        Matcher highlight = Pattern.compile("fill (\\d+),180 to (\\d+),184 #66FFFFFF").matcher(out);
        assertTrue(highlight.find(), out);
        assertTrue(Integer.parseInt(highlight.group(1)) <= Integer.parseInt(highlight.group(2)), out);
        assertTrue(Integer.parseInt(highlight.group(2)) <= 311, out);
    }

    @Test
    void sneakClickEditsLinkOnlyWithThePassword() throws Exception {
        // The chat message list, whose last entry shows how the save went.
        List<String> chat = mod.client().field_1705.method_1743().messages;
        String discord = LinkConfig.DISCORD;
        click(MOD_MENU, 152, 41);
        try {
            // Key 340 is left Shift; holding it while clicking a link button opens the editor
            // instead of the link.
            mod.send("hold 340", "click 320 245");
            assertEquals(GUI + "LinkEditScreen", mod.screen());
            assertTrue(mod.send("draw").contains("text \"Edit link (hidden editor)\" at 245,120 #FFFFFFFF\n"));
            // This click leaves the editor without saving; Shift is still held, so the Discord
            // button opens the editor again.
            mod.send("click 380 220");
            assertEquals(GUI + "ConnectingScreen", mod.screen());
            mod.send("click 255 245");
            assertEquals(GUI + "LinkEditScreen", mod.screen());
            mod.send("click 300 160");
            // The URL field starts with the current Discord link, so one Backspace (259) per
            // character empties it.
            for (int i = 0; i < discord.length(); i++) mod.send("key 259");
            // Clicks at y 160 and 186 focus the URL and password fields, and 260,220 is the save
            // button.
            mod.send("type https://discord.example/new", "click 300 186", "type nope", "click 260 220");
            assertEquals(GUI + "LinkEditScreen", mod.screen());
            assertEquals("Wrong password — changes not saved.", chat.get(chat.size() - 1));
            // A wrong password keeps the editor open and leaves LinkConfig unchanged.
            assertEquals(discord, LinkConfig.DISCORD);

            // Four Backspaces erase the four letters of the wrong password before the right one is
            // typed.
            mod.send("click 300 186", "key 259", "key 259", "key 259", "key 259", "type YOUR_EDIT_PASSWORD", "click 260 220");
            assertEquals(GUI + "ConnectingScreen", mod.screen());
            assertEquals("https://discord.example/new", LinkConfig.DISCORD);
            // The new link is also written to links.json in the game's config folder.
            assertTrue(Files.readString(mod.config("feather_remake/links.json")).contains("https://discord.example/new"));
        } finally {
            // Shift is released in finally so the held key cannot turn later clicks, in this or
            // another test, into edits.
            mod.send("release 340");
        }
        // With Shift released, the same button now opens the saved link.
        mod.send("click 255 245");
        assertEquals("https://discord.example/new", lastLink());
    }

    // ---- Logo ----

    @Test
    void logoChosenFromModMenuOrHudEditorIsWhatScreenMixinDrawsAndIsKept() throws Exception {
        // The button at 272,41 opens the logo selector, and the click at 400,200 picks index 3.
        assertEquals(GUI + "LogoSelectorScreen", click(MOD_MENU, 272, 41));
        mod.send("click 400 200");
        assertEquals(3, LogoConfig.getLogoIndex());
        // The HUD editor reaches the same selector through its button at 307,202.
        assertEquals(GUI + "LogoSelectorScreen", click(HUD_EDITOR, 307, 202));
        String out = mod.send("click 200 200", "draw");
        // A white fill from 165,183 to 317,237 marks the logo picked by the click at 200,200.
        assertTrue(out.contains("fill 165,183 to 317,237 #FFFFFFFF"), out);

        // The private LOGOS array is read by reflection to check that the stored index names the
        // red texture ScreenMixin draws.
        Field f = ScreenMixin.class.getDeclaredField("LOGOS");
        f.setAccessible(true);
        ResourceLocation[] logos = (ResourceLocation[]) f.get(null);
        assertEquals("feather_remake:textures/gui/red.png", logos[LogoConfig.getLogoIndex()].toString());

        // A restart on the same game dir reads the saved index back and marks the same logo.
        out = ModRun.restart(mod.gameDir, List.of(), "open " + GUI + "LogoSelectorScreen", "draw");
        assertTrue(out.contains("fill 165,183 to 317,237 #FFFFFFFF"), out);
    }

    // ---- Partner servers ----

    private void assertConnectedTo(String name, String address) {
        // The entry's name and address and the network handler's address must all match the
        // partner server that was clicked.
        class_642 entry = mod.client().method_1558();
        assertEquals("net.minecraft.class_412", mod.screen());
        assertEquals(name + " " + address, entry.field_3752 + " " + entry.field_3761);
        assertEquals(address, mod.client().method_1562().address.method_2952());
    }

    @Test
    void partnerServersConnectFromTitleScreenHudEditorAndSidebar() {
        // The title button at 300,212 lists the partner servers, and each row connects when
        // clicked.
        assertEquals(GUI + "ServerSelectScreen", click(TITLE, 300, 212));
        mod.send("click 320 190");
        assertConnectedTo("2b2t", "2b2t.org");
        assertEquals(GUI + "ServerSelectScreen", click(HUD_EDITOR, 332, 202));
        mod.send("click 320 118");
        assertConnectedTo("universalmc", "Universalmc.fun");
        // The sidebar icons at the screen's left edge connect directly, without going through the
        // list.
        click(TITLE, 10, 133);
        assertConnectedTo("fakepixel", "mc.fakepixel.fun");
        click(TITLE, 2, 161);
        assertConnectedTo("firemc", "play.firemc.fun");
    }

    // ---- Profile ----

    @Test
    void profileOpensLoginScreenFromTitlePauseAndModMenuAndGoesBack() {
        // Each profile square opens the login screen, and its button at 320,220 returns to
        // whichever screen opened it.
        assertEquals(GUI + "LoginScreen", click(TITLE, 380, 15));
        assertTrue(mod.send("draw").contains("text \"Signed in as Player\""));
        mod.send("click 320 220");
        assertEquals(TITLE, mod.screen());
        assertEquals(GUI + "LoginScreen", click(MOD_MENU, 352, 41));
        mod.send("click 320 220");
        assertEquals(MOD_MENU, mod.screen());
        mod.send("join");
        assertEquals(GUI + "LoginScreen", click(PAUSE, 395, 15));
        mod.send("click 320 220");
        assertEquals(PAUSE, mod.screen());
    }

    // ---- Errors ----

    @Test
    void errorAndCrashScreensShowMessageAndImageAndClose() throws Exception {
        // Opened from the mod menu at 192,41; Escape returns to the mod menu instead of closing
        // all screens.
        assertEquals(GUI + "ErrorScreen", click(MOD_MENU, 192, 41));
        String out = mod.send("draw");
        assertTrue(out.contains("text \"COSMETICS ONLY WORK INSIDE WORLD! PLEASE TRY AGAIN \""), out);
        assertTrue(out.contains("texture feather_remake:textures/icons/failed.png at 288,128 size 64x64\n"), out);
        mod.send("key 256");
        assertEquals(MOD_MENU, mod.screen());

        // An uncaught exception on another thread brings up the crash screen on the next tick,
        // with the message as its reason.
        Thread t = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        t.start();
        t.join();
        out = mod.send("tick", "draw");
        assertTrue(out.contains("text \"Reason: boom\""), out);
        assertTrue(out.contains("texture feather_remake:textures/ui/warning.png at 20,60 size 64x64\n"), out);
        // One without a message is named by its type; each is logged.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.err is swapped for a buffer so the uncaught-exception log line can be checked,
        // and finally restores it even if the join fails.
        System.setErr(new PrintStream(printed, true));
        try {
            t = new Thread(() -> {
                throw new IllegalStateException();
            }, "Worker");
            t.start();
            t.join();
        } finally {
            System.setErr(err);
        }
        assertTrue(printed.toString().contains("Uncaught exception in thread Worker"), printed.toString());
        out = mod.send("tick", "draw");
        assertTrue(out.contains("text \"Reason: java.lang.IllegalStateException\""), out);
        // The crash screen's button at 320,330 closes it and opens class_442.
        mod.send("click 320 330");
        assertEquals("net.minecraft.class_442", mod.screen());
    }
}
