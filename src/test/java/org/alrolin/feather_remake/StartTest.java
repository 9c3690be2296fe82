/*
 * Runs the mod in a fresh game folder that holds only a preset hit colour file, then quits and
 * checks three things: the output shows the stopped marker, a config file exists for each of the
 * nine listed features, and the preset red and green values come through the save.
 */
package org.alrolin.feather_remake;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The start: configs are loaded at start and saved on quit. */
class StartTest {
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
        // Whitespace is removed before matching, so the check passes however the saved JSON is
        // indented.
        assertTrue(Files.readString(hitColor).replaceAll("\\s", "").contains("\"red\":10,\"green\":20"), Files.readString(hitColor));
    }
}
