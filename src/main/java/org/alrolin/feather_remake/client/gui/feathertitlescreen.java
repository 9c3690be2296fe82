/*
 * Builds and draws a custom title screen. method_25426 caches textures and the player's name and
 * skin. It then registers a left sidebar of server entries, a right-to-left row of square feature
 * buttons, a centered column of menu buttons and a bottom-right image button. method_25394 draws
 * the logo, profile, version text, fireworks and any error over them on each frame. Both methods
 * read and reset lastFrameTime, and a gap under 50 ms allows the firework effect, which also needs
 * the date check in shouldDiwaliBeActive. Buttons that find a mod missing set errorMessage, which
 * then fades out after being shown.
 */
package org.alrolin.feather_remake.client.gui;

import com.replaymod.replay.ReplayModReplay;
import com.replaymod.replay.gui.screen.GuiReplayViewer;
import com.terraformersmc.modmenu.gui.ModsScreen;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_10799;
import net.minecraft.class_12079;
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
import net.minecraft.class_526;
import net.minecraft.class_746;
import net.minecraft.class_7920;
import net.minecraft.class_8685;
import net.minecraft.class_9848;
import net.minecraft.resources.ResourceLocation;

import org.alrolin.feather_remake.client.config.TintConfig;
import org.alrolin.feather_remake.client.cosmetics.CapeSelectionScreen;
import org.alrolin.feather_remake.client.font.HollowFontManager;
import org.alrolin.feather_remake.client.gui.element.DynamicHueButton;
import org.alrolin.feather_remake.client.gui.element.SidebarWidget;
import org.alrolin.feather_remake.client.gui.element.TexturedButton;
import org.alrolin.feather_remake.client.gui.element.serverbtn;

public class feathertitlescreen extends class_437 {
    private static final long FIREWORK_SPAWN_INTERVAL = 500; // 500ms between spawn checks
    /**
     * Starts at 0 so the first spawn check in renderFireworks passes at once.
     */
    private long lastFireworkSpawn = 0;
    /**
     * Holds rising rockets and exploded ones still showing particles; the size cap of 8 in
     * renderFireworks counts both kinds.
     */
    private final List<Firework> fireworks = new ArrayList<>();
    /**
     * Set only in method_25426, so whether fireworks can show is fixed until that method runs
     * again.
     */
    private boolean diwaliActive = false;
    /**
     * Non-null while a "not installed" message should be drawn; method_25394 sets it back to null
     * once ERROR_DISPLAY_DURATION has passed since errorDisplayStartTime.
     */
    private class_2561 errorMessage = null;
    private long errorDisplayStartTime;
    private static final long ERROR_DISPLAY_DURATION = 3000;
    private class_2960 logoTexture;
    private class_2960 profileBgTexture;
    private class_2960 versionLabelTexture;
    /**
     * Guards cacheTextures so it builds the three identifiers once per screen instance, even
     * though method_25394 calls it every frame.
     */
    private boolean texturesCached = false;
    /**
     * A null value means player data has not been read yet; cachePlayerData fills it once and
     * never clears it.
     */
    private String cachedPlayerName;
    private class_12079.class_12081 cachedSkinTexture;
    /**
     * Shared by method_25426 and method_25394, which each measure the time since the other last
     * ran and then overwrite it.
     */
    private long lastFrameTime = System.currentTimeMillis();
    /**
     * Cleared in method_25426 and created lazily on the next draw, so each pass through
     * method_25426 is followed by one fresh profile button.
     */
    private TexturedButton profileButton;

    private final Random random = new Random();
    /**
     * Loaded once when the screen is constructed and used for both the username and the version
     * text.
     */
    private final class_327 customFont = HollowFontManager.load("hollow_client:myfont");

    public feathertitlescreen() {
        super(class_2561.method_43470("Feather Remake Client"));
    }

    /**
     * Builds the logo, profile background and version label identifiers on the first call only;
     * later calls return at once.
     */
    private void cacheTextures() {
        if (!texturesCached) {
            logoTexture = class_2960.method_60655("feather_remake", "textures/gui/white.png");
            profileBgTexture = class_2960.method_60655("feather_remake", "textures/gui/me.png");
            versionLabelTexture = class_2960.method_60655("feather_remake", "textures/gui/version.png");
            texturesCached = true;
        }
    }
    /**
     * Must run after cacheTextures, because the fallback skin is built from logoTexture; if
     * logoTexture were still null, the skin would wrap a null texture.
     */
    private void cachePlayerData() {
        if (cachedPlayerName == null) {
            // Cache player name
            cachedPlayerName = class_310.method_1551().method_1548().method_1676();

            // Cache skin texture
            var skin = class_8685.method_74884(
                    new class_12079.class_10726(logoTexture),
                    null,  // capeTexture
                    null,  // elytraTexture
                    class_7920.field_41122
            );
            // Only this part of the built skin is kept; method_25394 uses it whenever no player
            // object exists.
            cachedSkinTexture = skin.comp_1626();
        }
    }
    /**
     * A rocket that rises by velY each drawn frame until its life (the fuse) reaches zero, then
     * turns into a ring of Particle objects.
     */
    private static class Firework {
        float x, y;
        float velY;
        float life;
        int color;
        boolean exploded;
        List<Particle> particles;
        // Cached trail coordinates
        float trailStartX, trailEndX;
        float trailStartY, trailEndY;

        Firework(float x, float y, float velY, float life, int color, boolean exploded) {
            this.x = x;
            this.y = y;
            this.velY = velY;
            this.life = life;
            this.color = color;
            this.exploded = exploded;
            updateTrailCoordinates();
        }

        private void updateTrailCoordinates() {
            trailStartX = x;
            trailEndX = x + 2;
            trailStartY = y;
            trailEndY = y + 6;
        }

        /**
         * Only y changes after construction, so x and the trail's horizontal span stay fixed for
         * the whole rise.
         */
        void updatePosition(float newY) {
            this.y = newY;
            updateTrailCoordinates();
        }
    }

    /**
     * One spark of an explosion, moved by its velocity each frame and drawn as a 2×2 block whose
     * alpha follows its remaining life.
     */
    private static class Particle {
        float x, y;
        float vx, vy;
        float life;
        int color;
        // Cached bounds
        float endX, endY;

        Particle(float x, float y, float vx, float vy, float life, int color) {
            this.x = x;
            this.y = y;
            this.vx = vx;
            this.vy = vy;
            this.life = life;
            this.color = color;
            updateBounds();
        }

        void updatePosition(float newX, float newY) {
            this.x = newX;
            this.y = newY;
            updateBounds();
        }

        private void updateBounds() {
            endX = x + 2;
            endY = y + 2;
        }
    }

    /**
     * Steps in this method are per call, not per millisecond: delta is unused, so rockets and
     * particles move faster at higher frame rates.
     */
    private void renderFireworks(class_332 graphics, float delta) {
        if (!diwaliActive) return;

        long currentTime = System.currentTimeMillis();

        // Throttled spawning
        if (currentTime - lastFireworkSpawn > FIREWORK_SPAWN_INTERVAL) {
            lastFireworkSpawn = currentTime;

            if (fireworks.size() < 8) {
                float x = random.nextInt(this.field_22789);
                // Rockets start 20 px below the screen bottom and move upward because velY is
                // negative.
                float y = this.field_22790 + 20;
                // velY falls in -5 to -3, and the fuse in 50 to 80 frames, so a rocket climbs
                // about 150 to 400 px before it bursts; for example, -4 over 60 frames gives 240
                // px.
                float velY = -3f - random.nextFloat() * 2f;
                float fuse = 50f + random.nextFloat() * 30f;
                int color = 0xFFFF50;
                fireworks.add(new Firework(x, y, velY, fuse, color, false));
            }
        }

        // Update loop
        Iterator<Firework> it = fireworks.iterator();
        // A single pass both advances and draws each firework, removing through the iterator so
        // the list can shrink during the loop.
        while (it.hasNext()) {
            Firework f = it.next();
            if (!f.exploded) {
                // Update position
                f.updatePosition(f.y + f.velY);
                f.life -= 1f;

                // Draw trail using cached coordinates
                graphics.method_25294((int)f.trailStartX, (int)f.trailStartY,
                        (int)f.trailEndX, (int)f.trailEndY, 0xAAFFFF50);

                // Once the fuse runs out, the rocket stops moving and is replaced in place by its
                // particle list; later frames take the else branch.
                if (f.life <= 0) {
                    f.exploded = true;
                    f.particles = new ArrayList<>();

                    // Pre-calculate particle count for consistency
                    int particleCount = 40 + random.nextInt(30);
                    for (int i = 0; i < particleCount; i++) {
                        double angle = 2 * Math.PI * i / particleCount;
                        float speed = 1.5f + random.nextFloat() * 2f;
                        float vx = (float) (Math.cos(angle) * speed);
                        float vy = (float) (Math.sin(angle) * speed);
                        // Each particle starts at the burst point with a life of 50 to 79 frames
                        // and takes the rocket's color.
                        f.particles.add(new Particle(f.x, f.y, vx, vy, 50 + random.nextInt(30), f.color));
                    }
                }
            } else {
                // Update particles
                Iterator<Particle> pit = f.particles.iterator();
                while (pit.hasNext()) {
                    Particle p = pit.next();

                    // Update position
                    float newX = p.x + p.vx;
                    float newY = p.y + p.vy;
                    p.updatePosition(newX, newY);

                    // Screen y grows downward, so adding to vy makes sparks slow on the way up and
                    // then fall.
                    p.vy += 0.05f; // Gravity
                    p.life -= 1f;

                    // Fade out based on life
                    float alpha = p.life / 80f;
                    int alphaColor = ((int)(alpha * 255) << 24) | (p.color & 0xFFFFFF);

                    graphics.method_25294((int)p.x, (int)p.y, (int)p.endX, (int)p.endY, alphaColor);

                    // A particle is drawn on the frame its life reaches zero, at alpha 0, and is
                    // removed afterwards.
                    if (p.life <= 0) {
                        pit.remove();
                    }
                }
                // The firework itself is dropped only after its last particle is removed, which
                // frees a slot under the cap of 8.
                if (f.particles.isEmpty()) {
                    it.remove();
                }
            }
        }
    }

    // Diwali window: October 18-23
    private boolean shouldDiwaliBeActive() {
        // Uses the system default time zone through LocalDate.now().
        LocalDate now = LocalDate.now();
        return now.getMonthValue() == 10 && now.getDayOfMonth() >= 18 && now.getDayOfMonth() <= 23;
    }

    @Override
    protected void method_25426() {
        // The order matters: cachePlayerData builds its fallback skin from a texture that
        // cacheTextures sets.
        cacheTextures();
        cachePlayerData();
        // Check frame time and toggle Diwali based on performance
        long currentTime = System.currentTimeMillis();
        // Here frameTime is the time since the last call of either method_25426 or method_25394,
        // not a true frame time.
        long frameTime = currentTime - lastFrameTime;
        lastFrameTime = currentTime;

        // Only enable Diwali if frame time is good
        if (frameTime < 50) { // 50ms = 20+ FPS
            this.diwaliActive = this.shouldDiwaliBeActive();
        } else {
            this.diwaliActive = false;
        }

        // Clearing these on each pass drops any pending error and makes method_25394 add a new
        // profile button on its next call.
        this.errorMessage = null;
        this.profileButton = null;
        // Checked once per pass through this method and captured by the replay button's handler;
        // the mod-menu button instead checks at click time.
        boolean hasReplayMod = FabricLoader.getInstance().isModLoaded("replaymod");

        SidebarWidget sidebar = new SidebarWidget(100);

        // Sidebar (Left)
        sidebar.addServer(class_2960.method_60655("feather_remake", "textures/servers/home_hero_fg_image_dark.png"), "universalmc","Universalmc.fun", true);
        sidebar.addServer(class_2960.method_60655("feather_remake", "textures/servers/fake.png"), "fakepixel", "mc.fakepixel.fun", true);
        sidebar.addServer(class_2960.method_60655("feather_remake", "textures/servers/fire.png"), "firemc", "play.firemc.fun", true);
        sidebar.addServer(class_2960.method_60655("feather_remake", "textures/servers/2b2t.png"), "2b2t", "2b2t.org", true);
        sidebar.addServer(class_2960.method_60655("feather_remake", "textures/servers/paradise.png"), "paradise", "Pvpparadise.net", true);
        sidebar.addServer(class_2960.method_60655("feather_remake", "textures/servers/pvplegacy.png"), "pvplegacy", "play.pvplegacy.net", true);
        // Entries are added to the sidebar before it is registered; all of them pass true as their
        // last argument.
        method_37063(sidebar);

        int centerX = this.field_22789 / 2;
        // The menu column is centered 20 px below the screen middle, leaving room for the logo
        // drawn above it.
        int centerY = this.field_22790 / 2 + 20;

        // ---- Dimensions & Layout Constants ----
        int btnWidth = 128;
        int btnHeight = 25;
        int spacing = 28;
        int squareSize = 25;
        int spacingRight = 5;
        int gapBetween = 3;
        // Right edge of the square row: for a width of 854, rightX is 824, and each later button
        // moves 28 px left (25 px wide plus a 3 px gap), so the seventh sits at 656.
        int rightX = this.field_22789 - squareSize - spacingRight;

// ---- Top-Right Feature Buttons (Horizontal Sequence) ----
// Start placing from the ABSOLUTE right (Settings)
// Calculate positions from right to left
        this.method_37063(new TexturedButton(
                rightX, spacingRight, squareSize, squareSize, 0, 0,
                class_2561.method_43473(),
                btn -> class_310.method_1551().method_1507(new class_429(this, class_310.method_1551().field_1690)),
                class_2960.method_60655("feather_remake", "textures/gui/settings.png"),
                class_2960.method_60655("feather_remake", "textures/gui/settings1.png")
        ));

        this.method_37063(new TexturedButton(
                rightX - (squareSize + gapBetween), spacingRight, squareSize, squareSize, 0, 0,
                class_2561.method_43473(), btn -> class_310.method_1551().method_1507(new FeatherRemakeScreen()),
                class_2960.method_60655("feather_remake", "textures/gui/mod.png"),
                class_2960.method_60655("feather_remake", "textures/gui/mod1.png")
        ));

        this.method_37063(new TexturedButton(
                rightX - (squareSize + gapBetween) * 2, spacingRight, squareSize, squareSize, 0, 0,
                class_2561.method_43473(), btn -> class_310.method_1551().method_1507(new class_4325(this)),
                class_2960.method_60655("feather_remake", "textures/gui/realm.png"),
                class_2960.method_60655("feather_remake", "textures/gui/realm1.png")
        ));

        this.method_37063(new TexturedButton(
                rightX - (squareSize + gapBetween) * 3, spacingRight, squareSize, squareSize, 0, 0,
                class_2561.method_43473(), btn -> {
            // Checked when clicked, so nothing is opened when the mod is absent; the message is
            // shown instead and fades out in method_25394.
            if (FabricLoader.getInstance().isModLoaded("modmenu")) {
                class_310.method_1551().method_1507(new ModsScreen(this));
            } else {
                this.errorMessage = class_2561.method_43470("Mod Menu is not installed!");
                this.errorDisplayStartTime = System.currentTimeMillis();
            }
        },
                class_2960.method_60655("feather_remake", "textures/gui/modmenu.png"),
                class_2960.method_60655("feather_remake", "textures/gui/modmenu1.png")
        ));

        this.method_37063(new TexturedButton(
                rightX - (squareSize + gapBetween) * 4, spacingRight, squareSize, squareSize, 0, 0,
                class_2561.method_43473(), btn -> {
            // Uses the value of hasReplayMod captured when the button was made, not a fresh check.
            if (hasReplayMod) {
                class_310.method_1551().method_1507((new GuiReplayViewer(ReplayModReplay.instance).toMinecraft()));
            } else {
                this.errorMessage = class_2561.method_43470("Replay Mod is not installed!");
                this.errorDisplayStartTime = System.currentTimeMillis();
            }
        },
                class_2960.method_60655("feather_remake", "textures/gui/replay.png"),
                class_2960.method_60655("feather_remake", "textures/gui/replay1.png")
        ));

        // Resource pack downloader
        this.method_37063(new TexturedButton(
                rightX - (squareSize + gapBetween) * 5, spacingRight, squareSize, squareSize, 0, 0,
                class_2561.method_43473(),
                btn -> class_310.method_1551().method_1507(new ModrinthDownloaderScreen()),
                class_2960.method_60655("feather_remake", "textures/gui/resourcepack.png"),
                class_2960.method_60655("feather_remake", "textures/gui/resourcepack1.png")
        ));
        this.method_37063(new TexturedButton(
                rightX - (squareSize + gapBetween) * 6, spacingRight, squareSize, squareSize, 0, 0,
                class_2561.method_43473(),
                btn -> class_310.method_1551().method_1507(new ScreenPreviewScreen()),
                class_2960.method_60655("feather_remake", "textures/gui/lane.png"),
                class_2960.method_60655("feather_remake", "textures/gui/lane1.png")
        ));
        int imageWidth = 130;
        int imageHeight = 80;
        // Places the 130×80 image 10 px from the right edge and 14 px from the bottom, for example
        // at (724, 386) on an 854×480 screen.
        int x = this.field_22789 - imageWidth - 10;
        int y = this.field_22790 - imageHeight - 14;

        // Cape selection image button (bottom-right)
        this.method_37063(new serverbtn(
                x, y, imageWidth, imageHeight,
                0, 0,  // UV offset
                class_2561.method_43470(""),
                btn -> class_310.method_1551().method_1507(new CapeSelectionScreen()),
                ResourceLocation.fromNamespaceAndPath("feather_remake", "textures/gui/update.png"),
                ResourceLocation.fromNamespaceAndPath("feather_remake", "textures/gui/update1.png")
        ));
        // Main menu buttons, stacked around the center
        this.method_37063(new TexturedButton(
                centerX - btnWidth / 2, centerY - spacing * 3, btnWidth, btnHeight, 0, 0,
                class_2561.method_43473(), btn -> class_310.method_1551().method_1507(new class_526(this)),
                class_2960.method_60655("feather_remake", "textures/all_buttons/singleplayer.png"),
                class_2960.method_60655("feather_remake", "textures/all_buttons/singleplayer1.png")
        ));

        this.method_37063(new TexturedButton(
                centerX - btnWidth / 2, centerY - spacing * 2, btnWidth, btnHeight, 0, 0,
                class_2561.method_43473(), btn -> class_310.method_1551().method_1507(new class_500(this)),
                class_2960.method_60655("feather_remake", "textures/all_buttons/multiplayer.png"),
                class_2960.method_60655("feather_remake", "textures/all_buttons/multiplayer1.png")
        ));

        this.method_37063(new TexturedButton(
                centerX - btnWidth / 2, centerY - spacing, btnWidth, btnHeight, 0, 0,
                class_2561.method_43473(), btn -> class_310.method_1551().method_1507(new ErrorScreen(this, "COSMETICS ONLY WORK INSIDE WORLD! PLEASE TRY AGAIN ")),
                class_2960.method_60655("feather_remake", "textures/all_buttons/cosmetics.png"),
                class_2960.method_60655("feather_remake", "textures/all_buttons/cosmetics1.png")
        ));
        this.method_37063(new TexturedButton(
                centerX - btnWidth / 2, centerY, btnWidth, btnHeight, 0, 0,
                class_2561.method_43473(), btn -> class_310.method_1551().method_1507(new ServerSelectScreen()),
                class_2960.method_60655("feather_remake", "textures/all_buttons/partners.png"),
                class_2960.method_60655("feather_remake", "textures/all_buttons/partners1.png")
        ));
        int storeY = centerY + spacing;
        // The starting hue is read from TintSettingsScreen, and the button is registered with it
        // right after being added, as is done again for the quit button.
        DynamicHueButton storeButton = new DynamicHueButton(
                centerX - btnWidth / 2, storeY, btnWidth, btnHeight, 0, 0,
                class_2561.method_43470(""), btn -> class_156.method_668().method_670("https://mods.example/project"),
                class_2960.method_60655("feather_remake", "textures/all_buttons/store.png"),
                class_2960.method_60655("feather_remake", "textures/all_buttons/store2.png"),
                TintSettingsScreen.getHue(),
                0.1f
        );
        this.method_37063(storeButton);
        TintSettingsScreen.registerButton(storeButton);

        // Quit sits 30 px below the store button's bottom edge. For centerY 260, the store button
        // is at 288 and quit at 343, and its 83 px width is centered by the -41 offset.
        int quitY = storeY + btnHeight + 30;

// Quit Button
        DynamicHueButton quitButton = new DynamicHueButton(
                centerX - 41, quitY, 83, 24, 0, 0,
                class_2561.method_43470("Quit Game"), btn -> class_310.method_1551().method_1592(),
                class_2960.method_60655("feather_remake", "textures/all_buttons/q1.png"),
                class_2960.method_60655("feather_remake", "textures/all_buttons/q.png"),
                TintSettingsScreen.getHue(),
                0.1f
        );
        this.method_37063(quitButton);
        // TintConfig.save is called on every pass through this method, before the quit button is
        // registered with TintSettingsScreen.
        TintConfig.save();
        TintSettingsScreen.registerButton(quitButton);

    }
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        // Skip fireworks if we're having FPS issues

        long currentTime = System.currentTimeMillis();
        // This gap is checked below, where fireworks are drawn only if it is under 50 ms.
        long frameTime = currentTime - lastFrameTime;
        lastFrameTime = currentTime;
        int width = this.field_22789;
        int height = this.field_22790;
        class_310 minecraft = class_310.method_1551();

        // Runs before the custom drawing, so the logo, profile, text, fireworks and error message
        // all draw on top of what it paints.
        super.method_25394(graphics, mouseX, mouseY, delta);

        // Cached textures - no repeated Identifier creation
        this.cacheTextures();

        // Logo
        graphics.method_25290(
                class_10799.field_56883,
                this.logoTexture,
                (width - 140) / 2,
                height / 2 - 120,
                0.0f, 0.0f,
                140, 47,
                140, 47
        );

        // ---- DRAW PROFILE BUTTON (top-right, left of the square buttons) ----
        int boxWidth = 100;
        int boxHeight = 25;

        // Position button just left of the top-right square buttons
        int squareButtonsTotalWidth = 199;
        // Computes the profile box's left edge from fixed widths. For a width of 854, profileX is
        // 546, so the 100 px box ends 10 px left of the leftmost square button at 656.
        int profileX = width - 5 - squareButtonsTotalWidth - 4 - boxWidth;
        int profileY = 5;

        // TexturedButton instead of a static blit, added once per init
        if (this.profileButton == null) {
            this.profileButton = this.method_37063(new TexturedButton(
                    profileX,
                    profileY,
                    boxWidth,
                    boxHeight,
                    0,
                    0, // UV offsets
                    class_2561.method_43473(),
                    btn -> class_310.method_1551().method_1507(new LoginScreen(this)), // click behavior
                    class_2960.method_60655("feather_remake", "textures/gui/profile_bg.png"),
                    class_2960.method_60655("feather_remake", "textures/gui/profile_bg_hover.png")
            ));
        }

        // ---- DRAW PLAYER SKIN AVATAR ----
        class_746 player = class_310.method_1551().field_1724;
        // The avatar is drawn from the player's skin when a player object exists, else from the
        // skin cached by cachePlayerData, as on the title screen with no world loaded.
        class_12079.class_12081 playerSkin = player != null ? player.method_52814().comp_1626() : this.cachedSkinTexture;
        // The texture from either source is used the same way; with no player, this depends on
        // cachedSkinTexture having been set by cachePlayerData in method_25426.
        class_2960 skinTexture = playerSkin.comp_3627(); // face part

        // Draws the 8×8 region at (8, 8) of a 64×64 skin texture, scaled up to 16×16, 4 px inside
        // the profile box.
        graphics.method_25302(
                class_10799.field_56883,
                skinTexture,
                profileX + 4,
                profileY + 4,
                8.0f, 8.0f,
                16, 16,
                8, 8,
                64, 64
        );

        // ---- DRAW USERNAME ----
        graphics.method_51448().pushMatrix();
        graphics.method_51448().translate(profileX + 24, profileY + 8);
        float scale = 0.8f;
        graphics.method_51448().scale(scale, scale);

        // Drawn at the origin because the translate above already moved it to 24 px right and 8 px
        // down inside the profile box.
        graphics.method_51433(
                this.customFont,
                this.cachedPlayerName, // Use cached
                0,
                0,
                class_9848.method_61324(255, 255, 255, 255),
                false
        );
        graphics.method_51448().popMatrix();

// ---- SMALL VERSION TEXT AT BOTTOM ----
        String versionText = "Feather Client:1.21.9";
        int versionX = width / 2;        // center horizontally
        int versionY = height - 10;      // 10px from the bottom
        graphics.method_51448().pushMatrix();

// Scale down custom font
        float vscale = 0.6f;             // smaller than normal
        // Translate comes before scale, so the anchor stays at screen coordinates and only the
        // text is shrunk.
        graphics.method_51448().translate(versionX, versionY);
        graphics.method_51448().scale(vscale, vscale);

// Center text horizontally using custom font
        int textWidth = this.customFont.method_1727(versionText); // measure width
        graphics.method_51433(
                this.customFont,
                versionText,
                -textWidth / 2,            // draw centered horizontally
                0,                         // draw at current y after translate
                class_9848.method_61324(99, 99, 99, 99),// dark gray
                false
        );

        graphics.method_51448().popMatrix();
        // Skips the whole firework update on a slow frame, so rockets and particles pause rather
        // than move in bigger steps.
        if (frameTime < 50) {
            this.renderFireworks(graphics, delta);
        }
        if (this.errorMessage != null) {
            long timeSinceError = System.currentTimeMillis() - this.errorDisplayStartTime;
            if (timeSinceError < ERROR_DISPLAY_DURATION) {
                // Alpha stays at 1 for the first 2000 ms and then falls linearly to 0 at 3000 ms.
                // For example, at 2500 ms it is 0.5, which puts 127 in the top byte over the red
                // color.
                float errorAlpha = Math.min(1.0f, (float) (ERROR_DISPLAY_DURATION - timeSinceError) / 1000.0f);
                int color = (int)(errorAlpha * 255) << 24 | 0xFF5555;
                graphics.method_27534(minecraft.field_1772, this.errorMessage, width / 2, height / 4, color);
            } else {
                // Clearing here stops the time check from running on later frames until a button
                // sets a new error.
                this.errorMessage = null;
            }
        }
    }
    @Override
    public boolean method_25422() { return false; }
}
