/*
 * Lets the player choose between two built-in skins and hands that choice to a SkinManager the
 * screen owns. The constructor starts with Steve and a non-slim model. method_25426 lays out a
 * text box and five buttons from half the width field_22789 and from the height field_22790. The
 * Steve and Alex buttons only change selectedSkin and isSlimModel, and Apply sends that pair
 * through applySkin. Reset acts on the manager at once, and Back and method_25419 both pass parent
 * to method_1507.
 */
package org.alrolin.feather_remake.client.cosmetics;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_490;

public class SkinChangerScreen extends class_437 {
    /**
     * SkinManager.setDefaultSkin builds these same namespace and paths again itself, so changing a
     * path here does not change what it stores.
     */
    private static final class_2960 DEFAULT_STEVE = class_2960.method_60655("minecraft", "textures/entity/steve.png");
    private static final class_2960 DEFAULT_ALEX = class_2960.method_60655("minecraft", "textures/entity/alex.png");

    private final class_437 parent;
    private final SkinManager skinManager;
    private class_342 skinUrlBox;
    /**
     * Every write in this class sets one of the literals "Steve" or "Alex", and applySkin compares
     * against those exact strings.
     */
    private String selectedSkin;
    /**
     * Set together with selectedSkin in every button: true for Alex, false for Steve.
     */
    private boolean isSlimModel;

    private final Map<String, class_2960> defaultSkins;

    public SkinChangerScreen(class_437 parent) {
        super(class_2561.method_43470("Skin Changer"));
        this.parent = parent;
        // SkinManager keeps its data in static maps, so this per-screen instance shares state with
        // every other instance.
        this.skinManager = new SkinManager();

        // Default skins
        this.defaultSkins = new HashMap<>();
        this.defaultSkins.put("Steve", DEFAULT_STEVE);
        this.defaultSkins.put("Alex", DEFAULT_ALEX);

        // Same starting state that the Reset button restores.
        this.selectedSkin = "Steve";
        this.isSlimModel = false;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // For example, a width of 400 gives centerX 200, so the text box spans x 100 to 300, Use
        // Steve spans 100 to 190 and Use Alex spans 210 to 300.
        int centerX = this.field_22789 / 2;

        // URL textfield
        this.skinUrlBox = new class_342(
                this.field_22793,
                centerX - 100,
                40,
                200,
                20,
                class_2561.method_43470("Skin URL")
        );
        this.method_37063(this.skinUrlBox);

        // Default skin buttons
        this.method_37063(
                class_4185.method_46430(class_2561.method_43470("Use Steve"), btn -> {
                            // Only the pending selection changes here; SkinManager is untouched
                            // until Apply runs.
                            this.selectedSkin = "Steve";
                            this.isSlimModel = false;
                        })
                        .method_46434(centerX - 100, 70, 90, 20)
                        .method_46431()
        );

        this.method_37063(
                class_4185.method_46430(class_2561.method_43470("Use Alex"), btn -> {
                            this.selectedSkin = "Alex";
                            this.isSlimModel = true;
                        })
                        .method_46434(centerX + 10, 70, 90, 20)
                        .method_46431()
        );

        // Apply button
        this.method_37063(
                class_4185.method_46430(class_2561.method_43470("Apply"), btn -> applySkin())
                        .method_46434(centerX - 100, this.field_22790 - 60, 90, 20)
                        .method_46431()
        );

        // Reset button
        this.method_37063(
                class_4185.method_46430(class_2561.method_43470("Reset"), btn -> {
                            // Unlike the Steve and Alex buttons, this clears the manager's entry
                            // straight away, then puts the pending selection back to Steve and
                            // non-slim.
                            this.skinManager.resetSkin();
                            this.selectedSkin = "Steve";
                            this.isSlimModel = false;
                        })
                        .method_46434(centerX + 10, this.field_22790 - 60, 90, 20)
                        .method_46431()
        );

        this.method_37063(
                class_4185.method_46430(class_2561.method_43470("Back"), btn -> this.field_22787.method_1507(this.parent))
                        .method_46434(centerX - 50, this.field_22790 - 30, 100, 20)
                        .method_46431()
        );
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
        this.renderBackground(guiGraphics);
        guiGraphics.method_25300(this.field_22793, "Skin Changer", this.field_22789 / 2, 15, 0xFFFFFFFF);

        int previewX = this.field_22789 / 2;
        // The preview sits at a fixed y of 160, and the mouse position is passed along with scale
        // 50.
        int previewY = 160;
        int scale = 50;

        // field_1724 is passed into method_2486, so no preview is drawn while it is null.
        if (this.field_22787.field_1724 != null) {
            class_490.method_2486(guiGraphics, previewX, previewY, scale, mouseX, mouseY, 0.0F, 0.0F, 0.0F, this.field_22787.field_1724);
        }

        // Called after the preview, so the registered widgets are drawn over it.
        super.method_25394(guiGraphics, mouseX, mouseY, delta);

        this.skinUrlBox.method_25394(guiGraphics, mouseX, mouseY, delta);
    }

    // Intentionally draws no background
    private void renderBackground(class_332 guiGraphics) {
    }

    private void applySkin() {
        // Names outside the two literals are ignored, and setDefaultSkin receives the slim flag
        // exactly as the buttons left it.
        if (this.selectedSkin.equals("Steve") || this.selectedSkin.equals("Alex")) {
            this.skinManager.setDefaultSkin(this.selectedSkin, this.isSlimModel);
        }
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.parent);
    }
}
