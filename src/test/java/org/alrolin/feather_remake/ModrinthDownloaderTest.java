/*
 * Drives the Modrinth downloader screen through one mod instance in this JVM and a local HTTP
 * server, both started once and shared by every test, so the game directory and installed files
 * persist between tests. Tests send clicks, typing, scrolls and ticks, then read the drawing as
 * text. Loaded results only show after a "tick" runs the client's queued tasks, so checks poll
 * with until instead of looking once. The API base comes from a system property that tests
 * redirect mid-test and the next request follows.
 */
package org.alrolin.feather_remake;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.ModrinthServer;

/** The Modrinth downloader against the stand-in API: tabs, paging, filter, icons, versions, install, errors. */
class ModrinthDownloaderTest {
    static ModRun mod;
    static HttpServer server;
    static String host;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the system pick a free port, read back on the next line.
        server = ModrinthServer.start(0, null);
        host = "http://127.0.0.1:" + server.getAddress().getPort();
        mod = ModRun.start();
    }

    @AfterAll
    static void stop() {
        server.stop(0);
    }

    @BeforeEach
    void openScreen() {
        // Reset before each test because several tests point the API at /nowhere or at another
        // server and may fail before restoring it.
        System.setProperty("feather_remake.modrinth.api", host + "/v2");
        mod.send("open org.alrolin.feather_remake.client.gui.ModrinthDownloaderScreen");
    }

    /** Sends the commands (then a draw) until the drawing shows the text, for at most 10 s. */
    private String until(String text, String... commands) {
        long end = System.currentTimeMillis() + 10_000;
        String out;
        do {
            // The draw goes in its own send so the drawing is always in the output; each send
            // clears the buffer, so out holds only this round.
            out = mod.send(commands) + mod.send("draw");
            if (out.contains(text)) return out;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
        // fail throws, so the return only satisfies the declared type; the message carries the
        // last round's output.
        return fail("never shown: " + text + "\n" + out);
    }

    /** Scrolls the mods list down until the second page's last hit is shown (rows 21 to 24). */
    private String scrollToEnd() {
        // The first page must be shown before scrolling, or the scroll has no list to move.
        until("\"Lantern Lights\"", "tick");
        // One large scroll first, then smaller ones each round with a tick, so the next page can
        // load and be scrolled into view.
        mod.send("scroll 100 200 -15");
        return until("\"Broken Download\"", "tick", "scroll 100 200 -10");
    }

    private String texture(String projectId) {
        // The icon's texture name holds the hash of its URL, for example the hash of host +
        // "/data/mod22/icon.png"; the trailing space keeps modicon_12 from matching inside
        // modicon_123.
        return "texture feather_remake:modicon_" + (host + "/data/" + projectId + "/icon.png").hashCode() + " ";
    }

    @Test
    void tabsLoadTheirProjectTypeEvenWhileAPageIsLoadingAndSearchFiltersByTitle() throws Exception {
        // After half a second loading has had time, yet nothing may be drawn until a tick runs the
        // queued tasks.
        Thread.sleep(500);
        assertFalse(mod.host.draw().toString().contains("Lantern Lights"), "shown before the client ran its queued tasks");
        until("\"Lantern Lights\"", "tick");
        // Two tabs are clicked before any tick, so only the last tab's items may appear.
        mod.send("click 170 55", "click 280 55");
        String out = until("\"Muted Menus\"", "tick");
        assertTrue(out.contains("\"Classic Wool 16x\""), out);
        assertFalse(out.contains("Soft Dusk") || out.contains("Lantern Lights"), out);
        // Upper-case WOOL still finds "Classic Wool 16x" on the same draw, with no tick needed.
        out = mod.send("click 320 32", "type WOOL", "draw");
        assertTrue(out.contains("\"Classic Wool 16x\""), out);
        assertFalse(out.contains("Muted Menus"), out);
    }

    @Test
    void scrollingNearTheEndLoadsTheNextPageAndIconsLoadOrFallBack() {
        String out = scrollToEnd();
        assertTrue(out.contains("\"Biome Banner\" at 70,78"), out);
        until(texture("mod22") + "at 25,75", "tick");
        // Rows are 55 px apart: icons at y 75 and 130, and the third row falls back to the
        // unknown-pack texture at y 185.
        out = until(texture("mod23") + "at 25,130", "tick");
        assertTrue(out.contains("texture feather_remake:textures/misc/unknown_pack.png at 25,185"), out);
        assertFalse(out.contains("(missing)"), out);
    }

    @Test
    void projectListsItsVersionsAndInstallDownloadsTheCheckedFileIntoItsFolder() throws Exception {
        mod.send("click 170 55");
        until("\"Crisp Daylight\"", "tick");
        mod.send("click 100 150");
        String out = until("\"Crisp Daylight 1.0\"", "tick");
        // Version rows start at y 176, 22 px apart, as the grey 1.3.2 row at 198 below shows.
        assertTrue(out.contains("\"Crisp Daylight 1.1\" at 335,176"), out);
        // The install button opens the confirm screen; clicking at 240,210 accepts and returns to
        // the downloader.
        assertTrue(mod.send("click 585 180").contains("[screen] net.minecraft.class_410"));
        assertTrue(mod.send("click 240 210").contains("ModrinthDownloaderScreen"));
        // The status is drawn in opaque green (#FF00FF00), and the file must be the full 120000
        // bytes.
        until("\"Successfully installed CrispDaylight-1.1.zip\" at 5,350 #FF00FF00", "tick");
        assertEquals(120000, Files.size(mod.gameDir.resolve("shaderpacks/CrispDaylight-1.1.zip")));
    }

    @Test
    void searchBoxStillShowsTheQueryThatFiltersTheListAfterAnInstall() {
        mod.send("click 280 55");
        until("\"Classic Wool 16x\"", "tick");
        // Drawing before the click lays out the filtered list, so the click at y 90 hits the first
        // match.
        mod.send("click 320 32", "type wool", "draw", "click 100 90");
        until("\"Classic Wool 1.0\"", "tick");
        mod.send("click 585 180", "click 240 210");
        String out = until("\"Successfully installed ClassicWool16x-1.0.zip\"", "tick");
        assertTrue(out.contains("text \"[wool]\""), out);
    }

    @Test
    void fileWhoseHashDoesNotMatchIsDeleted() {
        scrollToEnd();
        mod.send("click 100 250");
        until("\"Broken Download 1.0.0\"", "tick");
        mod.send("click 585 180", "click 240 210");
        until("\"Download failed: checksum mismatch for broken-download-1.0.0.jar\"", "tick");
        Path mods = mod.gameDir.resolve("mods");
        // The mods folder is still made even though the bad file is removed.
        assertTrue(Files.isDirectory(mods));
        assertFalse(Files.exists(mods.resolve("broken-download-1.0.0.jar")));
    }

    @Test
    void versionsArriveOnlyForTheSelectedProjectAndThoseForAnotherGameAreGreyed() throws Exception {
        until("\"Lantern Lights\"", "tick");
        mod.send("click 100 90");
        // Lantern Lights' versions wait for the client's tasks while Quick Stack Sorter is selected.
        Thread.sleep(1000);
        // With the API unreachable, only an earlier request could still bring Lantern Lights
        // versions for the newly selected project.
        System.setProperty("feather_remake.modrinth.api", host + "/nowhere");
        String out = mod.send("click 100 145", "draw");
        assertFalse(out.contains("Lantern Lights 1."), out);
        System.setProperty("feather_remake.modrinth.api", host + "/v2");
        mod.send("click 100 90");
        out = until("\"Lantern Lights 1.3.2\"", "tick");
        assertTrue(out.contains("text \"Lantern Lights 1.4.0\" at 335,176 #FFFFFFFF"), out);
        assertTrue(out.contains("text \"Lantern Lights 1.3.2\" at 335,198 #FFAAAAAA"), out);
        // Matches any text line whose colour has alpha 00, that is, fully transparent.
        assertFalse(out.matches("(?s).*text [^\n]* #00\\w{6}\n.*"), out); // title and description opaque
    }

    @Test
    void downloadCutShortLeavesNoFileBehind() throws Exception {
        HttpServer cut = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + cut.getAddress().getPort();
        cut.createContext("/v2/project/", ex -> {
            // No hashes are given, so only the cut-off body can make the download fail.
            byte[] body = ("[{\"name\": \"Cut 1.0\", \"loaders\": [], \"game_versions\": [], \"files\": [{\"url\": \"" + base
                    + "/cut.jar\", \"filename\": \"cut.jar\", \"primary\": true}]}]").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        cut.createContext("/cut.jar", ex -> {
            // Length 0 makes the response chunked; 20000 bytes are sent and then the exchange ends
            // without its closing chunk.
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write(new byte[20000]);
            ex.getResponseBody().flush();
            throw new IOException("connection lost");
        });
        cut.start();
        try {
            until("\"Lantern Lights\"", "tick");
            System.setProperty("feather_remake.modrinth.api", base + "/v2");
            mod.send("click 100 90");
            until("\"Cut 1.0\"", "tick");
            // The list reloads on return from the confirm screen; its 404 would replace the status.
            System.setProperty("feather_remake.modrinth.api", host + "/v2");
            mod.send("click 585 180", "click 240 210");
            until("\"Download failed: ", "tick");
            // The partial download must not be left in the mods folder.
            assertFalse(Files.exists(mod.gameDir.resolve("mods/cut.jar")));
        } finally {
            cut.stop(0);
        }
    }

    @Test
    void httpErrorsAreShownInTheStatusLine() {
        until("\"Lantern Lights\"", "tick");
        System.setProperty("feather_remake.modrinth.api", host + "/nowhere");
        mod.send("click 100 90");
        // A failing versions request and a failing list request each show their HTTP status in the
        // status line.
        until("\"Failed to get versions: HTTP 404\"", "tick");
        mod.send("click 170 55");
        until("\"Failed to load items: HTTP 404\"", "tick");
    }
}
