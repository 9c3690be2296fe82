/*
 * Lists the exported .json files, sorted, with a Load and a Delete button on each row until the
 * rows would pass the Back button; render walks the same array with the same start, step and
 * cutoff, so each name lines up with its buttons. Load reads a file into a HudConfig, applies it
 * to the element, saves it as the element's own config, reports the result in chat and returns to
 * the parent. Delete removes the file and opens a new instance of this screen, so the directory is
 * read again.
 */
package org.alrolin.feather_remake.client.hudmanage;

import java.io.File;
import java.util.Arrays;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.alrolin.feather_remake.client.hudmanage.config.HudConfig;
import org.alrolin.feather_remake.client.hudmanage.config.HudConfigManager;

/**
 * Lists the exported settings in config/feather_remake/exports. Load applies a file to the element
 * and saves it, Delete removes the file, Back returns to the config screen.
 */
public class HudFileManagerScreen extends class_437 {
    /**
     * Resolved once, when the class is first loaded, against the directory held by the client
     * instance.
     */
    private static final File EXPORT_DIR = new File(class_310.method_1551().field_1697, "config/feather_remake/exports");

    private final class_437 parent;
    private final HudElement element;
    private File[] files = new File[0];

    public HudFileManagerScreen(class_437 parent, HudElement element) {
        super(class_2561.method_43470("HUD Files - " + element.getName()));
        this.parent = parent;
        this.element = element;
    }

    @Override
    protected void method_25426() {
        File[] found = EXPORT_DIR.listFiles((dir, name) -> name.endsWith(".json"));
        // listFiles gives null when the directory does not exist or cannot be read; an empty array
        // keeps the sort and both loops working and makes render show the empty message.
        files = found != null ? found : new File[0];
        // File sorts by its path, so the rows come out in name order.
        Arrays.sort(files);

        int rowWidth = 300;
        int left = (this.field_22789 - rowWidth) / 2;
        int y = 40;

        // One row per file, as many as fit above the Back button.
        for (File file : files) {
            // With a screen height of 240 the cutoff is 180, so rows go at y 40, 65, 90, 115, 140
            // and 165, and a seventh row at 190 is dropped; the same test in render must stay in
            // step with this one.
            if (y > this.field_22790 - 60) break;

            this.method_37063(class_4185.method_46430(class_2561.method_43470("Load"), button -> load(file))
                    .method_46434(left + rowWidth - 110, y, 50, 20).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Delete"), button -> {
                // The result of delete is ignored; the reopened screen lists whatever is still on
                // disk.
                file.delete();
                class_310.method_1551().method_1507(new HudFileManagerScreen(parent, element));
            }).method_46434(left + rowWidth - 55, y, 55, 20).method_46431());
            y += 25;
        }

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"),
                button -> class_310.method_1551().method_1507(parent))
                .method_46434((this.field_22789 - 120) / 2, this.field_22790 - 30, 120, 20).method_46431());
    }

    private void load(File file) {
        try {
            HudConfig config = HudConfig.loadFromFile(file);
            element.applyConfig(config);
            // Saving copies the loaded values into the element's own config file, so they stay
            // after a restart.
            HudConfigManager.saveConfig(element);
            class_310.method_1551().field_1705.method_1743()
                    .method_1812(class_2561.method_43470("§aLoaded " + file.getName()));
            // The parent rebuilds its controls on init, so they show the loaded values.
            class_310.method_1551().method_1507(parent);
        } catch (Exception e) {
            // Catching every Exception also covers JSON that does not parse and an empty file,
            // whose null config fails inside applyConfig.
            e.printStackTrace();
            class_310.method_1551().field_1705.method_1743()
                    .method_1812(class_2561.method_43470("§cLoad failed: " + e.getMessage()));
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        graphics.method_25296(0, 0, this.field_22789, this.field_22790, 0xAA000000, 0xDD000000);
        graphics.method_25300(this.field_22793, "Files for " + element.getName(), this.field_22789 / 2, 15, 0xFFFFFFFF);

        int left = (this.field_22789 - 300) / 2;
        int y = 40;
        if (files.length == 0) {
            graphics.method_25300(this.field_22793, "No exported files in " + EXPORT_DIR.getPath(),
                    this.field_22789 / 2, y + 6, 0xFFAAAAAA);
        }
        for (File file : files) {
            if (y > this.field_22790 - 60) break;
            // The offset of 6 puts the text roughly in the middle of the 20-pixel row of buttons.
            graphics.method_51433(this.field_22793, file.getName(), left, y + 6, 0xFFFFFFFF, true);
            y += 25;
        }

        super.method_25394(graphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean method_25421() {
        // Returning false keeps the game from pausing while this screen is open.
        return false;
    }
}
