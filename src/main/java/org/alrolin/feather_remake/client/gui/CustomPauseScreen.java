/*
 * Builds an in-game pause menu from three groups of textured buttons, each opening another screen,
 * a web page or leaving the world. Init places six square shortcut buttons along the top right,
 * seven wide buttons down the centre, and a profile button to the left of the square row. Each
 * frame, method_25394 advances a fade value, draws the overlay texture and a darkening fill scaled
 * by that fade, and lets the base class draw the widgets. It then paints the player's skin face
 * and name over the profile button. The profile button's x is computed both in addMainMenuButtons
 * and in renderProfileBox, so the two formulas must change together.
 */
package org.alrolin.feather_remake.client.gui;

import com.mojang.authlib.GameProfile;
import com.terraformersmc.modmenu.gui.ModsScreen;

import net.minecraft.class_11908;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_429;
import net.minecraft.class_4325;
import net.minecraft.class_437;
import net.minecraft.class_500;
import net.minecraft.class_8685;
import net.minecraft.class_9848;

import org.alrolin.feather_remake.client.config.TintConfig;
import org.alrolin.feather_remake.client.cosmetics.CapeSelectionScreen;
import org.alrolin.feather_remake.client.font.HollowFontManager;
import org.alrolin.feather_remake.client.gui.element.DynamicHueButton;
import org.alrolin.feather_remake.client.gui.element.TexturedButton;

public class CustomPauseScreen extends class_437 {

    /**
     * Drawn in renderBackground as a square of the smaller screen dimension, anchored at the
     * top-left corner.
     */
    private static final class_2960 OVERLAY_TEXTURE =
            class_2960.method_60655("feather_remake", "textures/gui/pausebg.png");
    private static final class_2960 PROFILE_BG_TEXTURE =
            class_2960.method_60655("feather_remake", "textures/gui/me.png");
    /**
     * Loaded once per screen instance and used only for the player name in renderProfileBox.
     */
    private final class_327 customFont = HollowFontManager.load("hollow_client:myfont");

    /**
     * Parallel to BUTTON_HOVER_TEXTURES and to buttonActions in addSquareButtons: index i gives
     * the idle texture, hover texture and action of the i-th square button, counted from the
     * right. All three arrays must keep the same length and order, or the loop indexes past the
     * end of one of them.
     */
    private static final class_2960[] BUTTON_TEXTURES = {
        class_2960.method_60655("feather_remake", "textures/gui/server.png"),
        class_2960.method_60655("feather_remake", "textures/gui/settings.png"),
        class_2960.method_60655("feather_remake", "textures/gui/mod.png"),
        class_2960.method_60655("feather_remake", "textures/gui/realm.png"),
        class_2960.method_60655("feather_remake", "textures/gui/modmenu.png"),
        class_2960.method_60655("feather_remake", "textures/gui/switch.png")
    };
    private static final class_2960[] BUTTON_HOVER_TEXTURES = {
        class_2960.method_60655("feather_remake", "textures/gui/server1.png"),
        class_2960.method_60655("feather_remake", "textures/gui/settings1.png"),
        class_2960.method_60655("feather_remake", "textures/gui/mod1.png"),
        class_2960.method_60655("feather_remake", "textures/gui/realm1.png"),
        class_2960.method_60655("feather_remake", "textures/gui/modmenu1.png"),
        class_2960.method_60655("feather_remake", "textures/gui/switch1.png")
    };
    /**
     * Square buttons are 25 px with a 5 px margin from the top and right edges and 4 px between
     * neighbours, so each step to the left is 29 px.
     */
    private static final int SQUARE_BUTTON_SIZE = 25;
    private static final int SQUARE_BUTTON_SPACING = 5;
    private static final int SQUARE_BUTTON_GAP = 4;
    private static final int MAIN_BUTTON_WIDTH = 130;
    private static final int MAIN_BUTTON_HEIGHT = 25;
    /**
     * Main buttons are 25 px tall but stepped 28 px apart, which leaves a 3 px gap between them.
     */
    private static final int MAIN_BUTTON_SPACING = 28;
    private static final int PROFILE_BOX_WIDTH = 100;
    private static final int PROFILE_HEAD_SIZE = 8;
    private static final int PROFILE_HEAD_ZOOM = 8;

    /**
     * Starts at 0 and only grows, capped at 1, so the darkening fill eases in once per screen
     * instance.
     */
    private float fadeProgress = 0.0f;

    private final GameProfile playerProfile;

    public CustomPauseScreen() {
        super(class_2561.method_43470("Feather Remake Client"));
        class_310 client = class_310.method_1551();
        // The profile is built from the session's UUID and user name at construction time, not
        // refreshed later.
        this.playerProfile = new GameProfile(
                client.method_1548().method_44717(),
                client.method_1548().method_1676()
        );
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        // The seven main buttons sit at centerY plus k times 28 for k from -3 to 3, so this 20 px
        // shift moves the whole column down.
        int centerY = this.field_22790 / 2 + 20;

        addSquareButtons();
        addMainMenuButtons(centerX, centerY);
    }

    private void addSquareButtons() {
        // This is the x of the rightmost square button; with a width of 854 it is 824, and button
        // i sits 29*i px further left, so button 5 starts at 679.
        int rightX = this.field_22789 - SQUARE_BUTTON_SIZE - SQUARE_BUTTON_SPACING;

        // Screens built with this as their parent receive a reference back to this menu;
        // FeatherRemakeScreen and VanillaPauseScreen are built without one.
        Runnable[] buttonActions = {
            () -> class_310.method_1551().method_1507(new class_500(this)),
            () -> class_310.method_1551().method_1507(new class_429(this, class_310.method_1551().field_1690)),
            () -> class_310.method_1551().method_1507(new FeatherRemakeScreen()),
            () -> class_310.method_1551().method_1507(new class_4325(this)),
            () -> class_310.method_1551().method_1507(new ModsScreen(this)),
            () -> class_310.method_1551().method_1507(new VanillaPauseScreen())
        };

        for (int i = 0; i < buttonActions.length; i++) {
            int xPos = rightX - (SQUARE_BUTTON_SIZE + SQUARE_BUTTON_GAP) * i;
            // The lambda cannot capture i because the loop changes it, so the index is copied into
            // a final local for each button.
            final int buttonIndex = i;
            this.method_37063(new TexturedButton(
                    xPos, SQUARE_BUTTON_SPACING, SQUARE_BUTTON_SIZE, SQUARE_BUTTON_SIZE,
                    0, 0, class_2561.method_43473(),
                    btn -> buttonActions[buttonIndex].run(),
                    BUTTON_TEXTURES[i], BUTTON_HOVER_TEXTURES[i]
            ));
        }
    }

    /**
     * Adds the centred column from top to bottom, then the profile button, then the disconnect or
     * save button at the bottom of the column. Every centred button has its left edge at centerX
     * minus 65.
     */
    private void addMainMenuButtons(int centerX, int centerY) {
        // Back to game
        this.method_37063(new TexturedButton(
                centerX - MAIN_BUTTON_WIDTH / 2,
                centerY - 3 * MAIN_BUTTON_SPACING,
                MAIN_BUTTON_WIDTH, MAIN_BUTTON_HEIGHT,
                0, 0, class_2561.method_43473(),
                btn -> class_310.method_1551().method_1507(null),
                class_2960.method_60655("feather_remake", "textures/all_buttons/backtogame.png"),
                class_2960.method_60655("feather_remake", "textures/all_buttons/backtogame1.png")
        ));

        // Settings
        this.method_37063(new TexturedButton(
                centerX - MAIN_BUTTON_WIDTH / 2,
                centerY - 2 * MAIN_BUTTON_SPACING,
                MAIN_BUTTON_WIDTH, MAIN_BUTTON_HEIGHT,
                0, 0, class_2561.method_43473(),
                btn -> class_310.method_1551().method_1507(new FeatherRemakeScreen()),
                class_2960.method_60655("feather_remake", "textures/all_buttons/settings.png"),
                class_2960.method_60655("feather_remake", "textures/all_buttons/settings1.png")
        ));

        // Cosmetics
        this.method_37063(new TexturedButton(
                centerX - MAIN_BUTTON_WIDTH / 2,
                centerY - MAIN_BUTTON_SPACING,
                MAIN_BUTTON_WIDTH, MAIN_BUTTON_HEIGHT,
                0, 0, class_2561.method_43473(),
                btn -> class_310.method_1551().method_1507(new CapeSelectionScreen()),
                class_2960.method_60655("feather_remake", "textures/all_buttons/cosmetics.png"),
                class_2960.method_60655("feather_remake", "textures/all_buttons/cosmetics1.png")
        ));

        // Options
        this.method_37063(new TexturedButton(
                centerX - MAIN_BUTTON_WIDTH / 2,
                centerY,
                MAIN_BUTTON_WIDTH, MAIN_BUTTON_HEIGHT,
                0, 0, class_2561.method_43473(),
                btn -> class_310.method_1551().method_1507(new class_429(this, class_310.method_1551().field_1690)),
                class_2960.method_60655("feather_remake", "textures/all_buttons/option.png"),
                class_2960.method_60655("feather_remake", "textures/all_buttons/option1.png")
        ));

        // Store
        DynamicHueButton storeButton = new DynamicHueButton(
                centerX - MAIN_BUTTON_WIDTH / 2,
                centerY + MAIN_BUTTON_SPACING,
                MAIN_BUTTON_WIDTH, MAIN_BUTTON_HEIGHT,
                0, 0, class_2561.method_43473(),
                btn -> class_156.method_668().method_670("https://modrinth.com/mod/feather-remake"),
                class_2960.method_60655("feather_remake", "textures/all_buttons/store.png"),
                class_2960.method_60655("feather_remake", "textures/all_buttons/store2.png"),
                TintConfig.get().hue, 0.15f
        );
        // Kept in a local so the same instance can also be passed to
        // TintSettingsScreen.registerButton; its hue starts at TintConfig.get().hue.
        this.method_37063(storeButton);
        TintSettingsScreen.registerButton(storeButton);

        // Mod Menu
        this.method_37063(new TexturedButton(
                centerX - MAIN_BUTTON_WIDTH / 2,
                centerY + 2 * MAIN_BUTTON_SPACING,
                MAIN_BUTTON_WIDTH, MAIN_BUTTON_HEIGHT,
                0, 0, class_2561.method_43473(),
                btn -> class_310.method_1551().method_1507(new ModsScreen(this)),
                class_2960.method_60655("feather_remake", "textures/all_buttons/modmenu.png"),
                class_2960.method_60655("feather_remake", "textures/all_buttons/modmenu1.png")
        ));

        // Profile Box (Clicking goes straight to LoginScreen)
        int profileX = this.field_22789 - 20 - MAIN_BUTTON_HEIGHT - 144 - 6 - PROFILE_BOX_WIDTH;
        int profileY = 5;

        // profileX works out to width minus 295, so at a width of 854 the box spans 559 to 659.
        // That ends 20 px left of the leftmost square button at width minus 175 (679), for any
        // width. renderProfileBox draws the face and name over this button every frame.
        this.method_37063(new TexturedButton(
                profileX, profileY,
                PROFILE_BOX_WIDTH, MAIN_BUTTON_HEIGHT,
                0, 0, class_2561.method_43473(),
                btn -> class_310.method_1551().method_1507(new LoginScreen(this)),
                class_2960.method_60655("feather_remake", "textures/gui/profile_bg.png"),
                class_2960.method_60655("feather_remake", "textures/gui/profile_bg_hover.png")
        ));

        // Disconnect / Save
        class_310.method_1551().field_1724.method_52814();
        class_310 client = class_310.method_1551();
        // Read once when init runs, to choose the save or disconnect textures; handleDisconnect
        // reads it again at click time.
        boolean inWorld = client.method_1496();
        class_2960 disconnectDefault = inWorld
                ? class_2960.method_60655("feather_remake", "textures/all_buttons/save.png")
                : class_2960.method_60655("feather_remake", "textures/all_buttons/disconnect.png");
        class_2960 disconnectHover = inWorld
                ? class_2960.method_60655("feather_remake", "textures/all_buttons/save1.png")
                : class_2960.method_60655("feather_remake", "textures/all_buttons/disconnect1.png");

        // Placed three steps below centerY, so it is the last button in the column.
        this.method_37063(new TexturedButton(
                centerX - MAIN_BUTTON_WIDTH / 2,
                centerY + 3 * MAIN_BUTTON_SPACING,
                MAIN_BUTTON_WIDTH, MAIN_BUTTON_HEIGHT,
                0, 0, class_2561.method_43473(),
                btn -> handleDisconnect(),
                disconnectDefault, disconnectHover
        ));
    }

    /**
     * Left empty so no base background is drawn under the custom overlay; the private
     * renderBackground below is a separate method with a different signature.
     */
    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float delta) {
        // Background rendering happens in method_25394
    }

    /**
     * Both branches disconnect field_1687 with the screen's title and hand the client a new
     * feathertitlescreen. The first branch applies when method_1496 holds and a world exists; the
     * second applies otherwise when method_1562 returns non-null.
     */
    private void handleDisconnect() {
        class_310 client = class_310.method_1551();
        boolean inWorld = client.method_1496();
        if (inWorld && client.field_1687 != null) {
            client.field_1687.method_8525(field_22785);
            client.method_52703(new feathertitlescreen());
        } else if (client.method_1562() != null) {
            client.field_1687.method_8525(field_22785);
            client.method_52703(new feathertitlescreen());
        }
    }

    /**
     * The order matters: the fade advances first, so the first frame already has a small alpha.
     * The overlay is drawn before super, so buttons land on top of it. The profile box comes last,
     * so the face and name cover the profile button's texture.
     */
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        updateFadeProgress(delta);
        this.renderBackground(graphics);
        super.method_25394(graphics, mouseX, mouseY, delta);

        renderProfileBox(graphics);            // Renders skin + name
    }

    private void updateFadeProgress(float delta) {
        if (fadeProgress < 1.0f) {
            // With delta 1.0 per frame the value grows by 0.05 a frame and reaches 1 after 20
            // frames; Math.min stops it from passing 1.
            fadeProgress = Math.min(1.0f, fadeProgress + delta * 0.05f);
        }
    }

    private void renderBackground(class_332 graphics) {
        int alpha = (int) (fadeProgress * 255f) << 24;
        // The overlay is scaled to a square of the smaller side, for example 480 by 480 on an 854
        // by 480 screen, and the rest of the width stays uncovered.
        int squareSize = Math.min(this.field_22789, this.field_22790);

        graphics.method_25290(
                net.minecraft.class_10799.field_56883,
                OVERLAY_TEXTURE,
                0, 0,
                0.0f, 0.0f,
                squareSize, squareSize,
                squareSize, squareSize
        );

        // A black fill over the whole screen whose alpha climbs from 0 to 170 of 255 as
        // fadeProgress reaches 1, for example 85 at a fade of 0.5.
        graphics.method_25294(0, 0, this.field_22789, this.field_22790,
                (int)(fadeProgress * 170f) << 24);
    }

    private void renderProfileBox(class_332 graphics) {
        // This must match the formula in addMainMenuButtons so the face and name land inside the
        // profile button.
        int profileX = this.field_22789 - 20 - MAIN_BUTTON_HEIGHT - 144 - 6 - PROFILE_BOX_WIDTH;
        int profileY = 5;

        // Render player skin
        class_8685 playerSkin = class_310.method_1551().field_1724.method_52814();
        class_2960 skinTex = playerSkin.comp_1626().comp_3627();
        // Takes the 8 by 8 region at (8, 8) of the 64 by 64 skin texture, the face in the standard
        // skin layout, and draws it at 16 by 16, 4 px inside the box. A colour of -1 leaves it
        // untinted.
        graphics.method_25293(
                net.minecraft.class_10799.field_56883,
                skinTex,
                profileX + 4, profileY + 4,
                8.0f, 8.0f,
                16, 16,
                8, 8,
                64, 64,
                -1
        );

        // Render player name
        String playerName = class_310.method_1551().method_1548().method_1676();

        // The push and pop keep the translate and scale local to the name, so later drawing is
        // neither shifted nor shrunk.
        graphics.method_51448().pushMatrix();
        graphics.method_51448().translate(profileX + 24, profileY + 8);
        float scale = 0.8f;
        // Scaling after the translate shrinks the text to 80% about (profileX+24, profileY+8),
        // just right of the 16 px face that starts 4 px in.
        graphics.method_51448().scale(scale, scale);

        graphics.method_51433(customFont, playerName, 0, 0,
                class_9848.method_61324(255, 255, 255, 255),
                false
        );

        graphics.method_51448().popMatrix();
    }

    @Override
    public boolean method_25404(class_11908 keyEvent) {
        // When the key event's method_74231 check holds, the screen closes and the event is
        // consumed; any other key goes to the base class.
        if (keyEvent.method_74231()) {
            this.method_25419();
            return true;
        }
        return super.method_25404(keyEvent);
    }

    @Override
    public boolean method_25422() {
        return true;
    }
}
