/*
 * Builds and runs a mod settings screen that shows a fixed set of mod cards in a four-column grid,
 * with a search box, category buttons, a row of side buttons and a scrollbar. The constructor
 * creates every card once, and method_25426 lays out bounds first and then the widgets that read
 * them. Typing and category clicks rebuild visibleModCards and reset scrolling. Wheel, arrow keys
 * and scrollbar drags only move targetScroll, and each tick eases scroll toward it.
 * needsCardUpdate ties these together: it forces a full render that repositions cards, and the
 * tick clears it after re-clamping the scroll range.
 */
package org.alrolin.feather_remake.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_10799;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_437;

import org.alrolin.feather_remake.client.config.TintConfig;
import org.alrolin.feather_remake.client.cosmetics.skins.SkinSelectionScreen;
import org.alrolin.feather_remake.client.freelook.PerspectiveModCard;
import org.alrolin.feather_remake.client.gui.element.BlockOutlineModCard;
import org.alrolin.feather_remake.client.gui.element.CrosshairModCard;
import org.alrolin.feather_remake.client.gui.element.DynamicHueButton;
import org.alrolin.feather_remake.client.gui.element.FogModCard;
import org.alrolin.feather_remake.client.gui.element.FullGrassModCard;
import org.alrolin.feather_remake.client.gui.element.HitColorModCard;
import org.alrolin.feather_remake.client.gui.element.HitboxModCard;
import org.alrolin.feather_remake.client.gui.element.HudModCard;
import org.alrolin.feather_remake.client.gui.element.HueShiftedImage;
import org.alrolin.feather_remake.client.gui.element.ModCard;
import org.alrolin.feather_remake.client.gui.element.MotionBlurModCard;
import org.alrolin.feather_remake.client.gui.element.TexturedButton;
import org.alrolin.feather_remake.client.gui.element.TimeChangerModCard;
import org.alrolin.feather_remake.client.gui.element.WaypointModCard;
import org.alrolin.feather_remake.client.hudmanage.FeatherHudManager;
import org.alrolin.feather_remake.client.hudmanage.HudElement;
import org.alrolin.feather_remake.client.input.ZoomModCard;
import org.alrolin.feather_remake.client.util.FullbrightModCard;
import org.alrolin.feather_remake.client.util.LowFireModCard;
import org.lwjgl.glfw.GLFW;

/**
 * Main mod management screen with search, categories and a scrollable card grid
 */
public class FeatherRemakeScreen extends class_437 {
    /**
     * Grid geometry: each column starts CARD_WIDTH + PADDING = 120 apart, so the fourth card
     * begins at 360 and ends at 477, which is exactly totalWidth.
     */
    private static final int CARD_WIDTH = 117;
    private static final int CARD_HEIGHT = 71;
    private static final int PADDING = 3;
    private static final int COLUMNS = 4;
    /**
     * Height of the header band at the top of the content area that holds the category buttons and
     * search box; the grid, its scissor region and click handling all start below it.
     */
    private static final int CATEGORY_OFFSET = 25;

    private static final class_2960 CONTENT_BG = class_2960.method_60655("feather_remake", "textures/gui/content_bg.png");
    private static final class_2960 LOGO = class_2960.method_60655("feather_remake", "textures/gui/mods/og.png");
    private static final class_2960 SEARCH_BAR_TEXTURE = class_2960.method_60655("feather_remake", "textures/gui/search_bar.png");

    /**
     * One texture pair per side button, indexed the same as the screens array in
     * createSideButtons; its six rows must match sideButtons.length or the loop there goes out of
     * bounds.
     */
    private static final class_2960[][] SIDE_BUTTON_TEXTURES = {
            {
                    class_2960.method_60655("feather_remake", "textures/gui/side_buttons/chat.png"),
                    class_2960.method_60655("feather_remake", "textures/gui/side_buttons/chat.png")
            },
            {
                    class_2960.method_60655("feather_remake", "textures/gui/side_buttons/cape.png"),
                    class_2960.method_60655("feather_remake", "textures/gui/side_buttons/cape.png")
            },
            {
                    class_2960.method_60655("feather_remake", "textures/gui/side_buttons/tv.png"),
                    class_2960.method_60655("feather_remake", "textures/gui/side_buttons/tv.png")
            },
            {
                    class_2960.method_60655("feather_remake", "textures/gui/side_buttons/gear.png"),
                    class_2960.method_60655("feather_remake", "textures/gui/side_buttons/gear.png")
            },
            {
                    class_2960.method_60655("feather_remake", "textures/gui/side_buttons/chat1.png"),
                    class_2960.method_60655("feather_remake", "textures/gui/side_buttons/chat1.png")
            },
            {
                    class_2960.method_60655("feather_remake", "textures/gui/side_buttons/refresh.png"),
                    class_2960.method_60655("feather_remake", "textures/gui/side_buttons/refresh.png")
            }
    };

    /**
     * Rows follow the categories array in createCategoryButtons ("all", "pvp", "hud", "new"), so
     * reordering one requires reordering the other.
     */
    private static final class_2960[][] CATEGORY_TEXTURES = {
            {
                    class_2960.method_60655("feather_remake", "textures/gui/mods/a.png"),
                    class_2960.method_60655("feather_remake", "textures/gui/mods/a1.png")
            },
            {
                    class_2960.method_60655("feather_remake", "textures/gui/mods/p.png"),
                    class_2960.method_60655("feather_remake", "textures/gui/mods/p1.png")
            },
            {
                    class_2960.method_60655("feather_remake", "textures/gui/mods/h.png"),
                    class_2960.method_60655("feather_remake", "textures/gui/mods/h1.png")
            },
            {
                    class_2960.method_60655("feather_remake", "textures/gui/mods/n.png"),
                    class_2960.method_60655("feather_remake", "textures/gui/mods/n1.png")
            }
    };

    // Layout and filter caches
    private final Map<String, Object> instanceCache = new ConcurrentHashMap<>();
    /**
     * -1 never equals a real field_22789 or field_22790 value, so the first calculateContentBounds
     * call always computes instead of reading the cache.
     */
    private int cachedWidth = -1;
    private int cachedHeight = -1;
    private int[] cachedContentBounds = null;
    /**
     * -1 marks the maximum as not yet computed, forcing updateScrollBounds to compute it on its
     * first pass even when the row count matches cachedTotalRows.
     */
    private int cachedMaxScroll = -1;
    private int cachedTotalRows = -1;
    /**
     * Holds the last filter key that filterModCards applied; an empty string matches no real key.
     */
    private String cachedFilterState = "";

    private class_342 searchBox;
    /**
     * Starts as "All" while the category buttons send lowercase names, so the first click on "all"
     * still counts as a change in setCategory's case-sensitive equals; filtering itself compares
     * case-insensitively.
     */
    private String currentCategory = "All";
    private final class_339[] sideButtons = new class_339[6];
    private String lastSearchQuery = "";
    private final List<ModCard> allModCards = new ArrayList<>();
    /**
     * Order matters: a card's index here becomes its row (index / 4) and column (index % 4) in the
     * grid.
     */
    private final CopyOnWriteArrayList<ModCard> visibleModCards = new CopyOnWriteArrayList<>();
    private boolean searchActive = false;

    private int contentTop;
    private int contentBottom;
    private int contentLeft;
    private int contentRight;
    /**
     * Input handlers move only targetScroll; method_25393 moves scroll toward it, and rendering
     * reads only scroll.
     */
    private double scroll = 0;
    private double targetScroll = 0;
    private int maxScroll = 0;
    private boolean draggingScrollbar = false;
    private int lastMouseX;
    private int lastMouseY;
    private int totalWidth;
    private int contentHeight = 240;
    /**
     * Set by every filter or scroll change; while true, method_25394 skips the throttled path, and
     * method_25393 clears it through updateScrollBounds.
     */
    private boolean needsCardUpdate = true;
    /**
     * Written only by updateVisibleCardPositions during a full render; cached renders, clicks and
     * ticks reuse the range from the last full render.
     */
    private int firstVisibleRow = 0;
    private int lastVisibleRow = 0;

    // Render throttling state
    private long lastRenderTime = 0;
    /**
     * Frames that arrive within this many milliseconds of the last full render take renderCached
     * instead, unless needsCardUpdate is set.
     */
    private static final long RENDER_CACHE_DURATION = 16; // 1 frame

    /**
     * Cards are built before any layout exists, at position 0,0; totalWidth must be set before
     * method_25426 runs, because calculateContentBounds centers on it.
     */
    public FeatherRemakeScreen() {
        super(class_2561.method_43473());
        this.initializeModCards();
        this.totalWidth = 477;
    }

    /**
     * Fills allModCards once per instance, guarded by a key in instanceCache, and starts with
     * every card visible.
     */
    private void initializeModCards() {
        String cacheKey = "mod_cards_init";
        if (!instanceCache.containsKey(cacheKey)) {
            this.allModCards.add(new HitColorModCard(0, 0));
            this.allModCards.add(new CrosshairModCard(0, 0));
            this.allModCards.add(new FullbrightModCard(0, 0));
            this.allModCards.add(new ZoomModCard(0, 0));
            this.allModCards.add(new FogModCard(0, 0));
            this.allModCards.add(new BlockOutlineModCard(0, 0));
            this.allModCards.add(new WaypointModCard(0, 0));
            this.allModCards.add(new TimeChangerModCard(0, 0));
            this.allModCards.add(new PerspectiveModCard(0, 0));
            this.allModCards.add(new HitboxModCard(0, 0));
            this.allModCards.add(new FullGrassModCard(0, 0));
            this.allModCards.add(new LowFireModCard(0, 0));

            // The motion blur card exists only when a mod with id "iris" is loaded through
            // FabricLoader.
            if (RenderCache.isModAvailable("iris")) {
                this.allModCards.add(new MotionBlurModCard(0, 0));
            }

            // Adds one HudModCard per HUD element that FeatherHudManager reports, after the fixed
            // cards.
            for (HudElement hud : FeatherHudManager.getRegisteredHuds()) {
                this.allModCards.add(new HudModCard(0, 0, hud));
            }

            this.visibleModCards.addAll(this.allModCards);
            instanceCache.put(cacheKey, true);
        }
    }

    /**
     * Order matters: calculateContentBounds must run first because every create method reads
     * contentTop, contentLeft or contentRight; updateScrollBounds runs last once the card list and
     * bounds exist.
     */
    @Override
    protected void method_25426() {
        super.method_25426();
        this.calculateContentBounds();
        this.createCloseButton();
        this.createSideButtons();
        this.createSearchBox();
        this.createCategoryButtons();
        this.updateScrollBounds();
    }

    /**
     * Left empty on purpose; method_25394 and renderCached call super.method_25420 themselves
     * before drawing the panel.
     */
    @Override
    public void method_25420(class_332 gfx, int mouseX, int mouseY, float delta) {
        // Background is drawn explicitly in render
    }

    /**
     * Centers a totalWidth by contentHeight panel. For example, field_22789 = 640 and field_22790
     * = 300 give contentLeft 81, contentRight 558, contentTop 30 and contentBottom 272, which adds
     * two pixels below the 240 height.
     */
    private void calculateContentBounds() {
        // Cache bounds calculations per screen size
        if (cachedWidth != this.field_22789 || cachedHeight != this.field_22790 || cachedContentBounds == null) {
            this.contentTop = (this.field_22790 - contentHeight) / 2;
            this.contentBottom = this.contentTop + contentHeight + 2;
            this.contentLeft = (this.field_22789 - totalWidth) / 2;
            this.contentRight = this.contentLeft + totalWidth;

            // Cache results
            this.cachedWidth = this.field_22789;
            this.cachedHeight = this.field_22790;
            this.cachedContentBounds = new int[]{this.contentTop, this.contentBottom, this.contentLeft, this.contentRight};
        } else {
            // Use cached values
            this.contentTop = cachedContentBounds[0];
            this.contentBottom = cachedContentBounds[1];
            this.contentLeft = cachedContentBounds[2];
            this.contentRight = cachedContentBounds[3];
        }
    }

    /**
     * Places a 20x20 button above the panel's right edge. buttonX is contentRight - 24, and the
     * button itself sits at contentRight - 15, with its top 29 above contentTop.
     */
    private void createCloseButton() {
        final int gapFromRight = 4;
        final int squareSize = 20;
        final int logoHeight = 28;

        int buttonX = contentRight - squareSize - gapFromRight;

        // Pre-generate hue-shifted texture
        RenderCache.getHueShiftedImage(
                class_2960.method_60655("feather_remake", "textures/gui/mods/01.png"),
                TintConfig.get().hue
        );

        // Clicking it passes null to field_22787.method_1507; both textures and the tint hue are
        // read from TintConfig when the button is built.
        DynamicHueButton closeButton = new DynamicHueButton(
                buttonX + 9,
                contentTop - logoHeight - 1,
                squareSize,
                squareSize,
                0, 0, class_2561.method_43473(),
                btn -> this.field_22787.method_1507(null),
                class_2960.method_60655("feather_remake", "textures/gui/mods/01.png"),
                class_2960.method_60655("feather_remake", "textures/gui/mods/1.png"),
                TintConfig.get().hue,
                0.15f
        );

        this.method_37063(closeButton);
        TintSettingsScreen.registerButton(closeButton);
    }

    /**
     * Side buttons sit to the right of the logo area. logoX is contentLeft - 9, so the first
     * button starts at contentLeft + 54 and 30 above contentTop, and later ones follow every 40
     * pixels (a 35 width plus a 5 gap).
     */
    private void createSideButtons() {
        final int sideButtonHeight = 23;
        final int sideButtonWidth = 35;
        final int logoWidth = 58;
        final int logoHeight = 32;

        int logoX = contentLeft - logoWidth + 49;
        int logoY = (contentTop - logoHeight) - 5;
        int logoRight = logoX + logoWidth;

        int sideButtonX = logoRight + 5;
        int sideButtonY = logoY - 6 + 13;

        // Pre-create the target screens
        class_437[] screens = {
                new ConnectingScreen(),
                new ErrorScreen(this, "COSMETICS ONLY WORK INSIDE WORLD! PLEASE TRY AGAIN "),
                new TintSettingsScreen(this),
                new LogoSelectorScreen(),
                new SkinSelectionScreen(this),
                new LoginScreen(this)
        };

        // Each button i opens screens[i]. finalI copies the loop index so the lambda captures a
        // fixed value.
        for (int i = 0; i < sideButtons.length; i++) {
            int x = sideButtonX + i * (sideButtonWidth + 5);
            final int finalI = i;
            sideButtons[i] = new TexturedButton(
                    x, sideButtonY,
                    sideButtonWidth, sideButtonHeight,
                    0, 0, class_2561.method_43473(),
                    btn -> {
                        // Opens the prebuilt screen when one exists; a null entry in slot 5 would
                        // instead open a fresh FeatherRemakeScreen.
                        if (screens[finalI] != null) {
                            this.field_22787.method_1507(screens[finalI]);
                        } else if (finalI == 5) {
                            this.field_22787.method_1507(new FeatherRemakeScreen());
                        }
                    },
                    SIDE_BUTTON_TEXTURES[i][0],
                    SIDE_BUTTON_TEXTURES[i][1]
            );
            this.method_37063(sideButtons[i]);
        }
    }

    /**
     * The search box is right-aligned in the header band: x is contentRight - 125 and y is
     * contentTop + 2, the same row as the category buttons.
     */
    private void createSearchBox() {
        final int btnY = contentTop + 12 - 10;
        final int paddingRight = 5;
        final int searchWidth = 120;
        final int searchHeight = 15;

        int searchX = contentRight - searchWidth - paddingRight;
        searchBox = new class_342(
                this.field_22793,
                searchX, btnY,
                searchWidth, searchHeight,
                class_2561.method_43470("Search...")
        );
        // Input is capped at 50 characters.
        searchBox.method_1880(50);
        searchBox.method_1858(false);
        searchBox.method_1868(0xFFFFFF);
        searchBox.method_1852("");
        // onSearchQueryChanged is called on each text change, so filtering runs as the user types.
        searchBox.method_1863(this::onSearchQueryChanged);
        searchBox.method_1856(true);

        this.method_37063(searchBox);
    }

    /**
     * Four buttons start at contentLeft + 5 and repeat every 40 pixels, so they end at contentLeft
     * + 163, well clear of the search box.
     */
    private void createCategoryButtons() {
        final int btnY = contentTop + 12 - 10;
        final int btnXStart = contentLeft + 5;
        final int buttonWidth = 38;
        final int buttonHeight = 15;
        final int gap = 2;

        String[] categories = {"all", "pvp", "hud", "new"};
        for (int i = 0; i < categories.length; i++) {
            String category = categories[i];
            int x = btnXStart + i * (buttonWidth + gap);

            // The label shows the uppercased name, while the callback passes the lowercase name to
            // setCategory.
            DynamicHueButton button = new DynamicHueButton(
                    x, btnY,
                    buttonWidth, buttonHeight,
                    0, 0, class_2561.method_43470(category.toUpperCase()),
                    b -> setCategory(category),
                    CATEGORY_TEXTURES[i][0],
                    CATEGORY_TEXTURES[i][1],
                    TintConfig.get().hue,
                    0.15f
            );

            this.method_37063(button);
            TintSettingsScreen.registerButton(button);
        }
    }

    /**
     * Normalizes the query before comparing. "  Fog " becomes "fog", so adding or removing only
     * outer spaces does not trigger a refilter.
     */
    private void onSearchQueryChanged(String query) {
        String newQuery = query.toLowerCase().trim();
        if (!this.lastSearchQuery.equals(newQuery)) {
            this.lastSearchQuery = newQuery;
            this.filterModCards();
        }
    }

    /**
     * Rebuilds visibleModCards from the search text and then the category. The key combines both,
     * for example "filter_fog_pvp", and the work is skipped only when that key is cached and is
     * also the last one applied.
     */
    private void filterModCards() {
        // Skip refiltering when the filter state is unchanged
        String filterKey = "filter_" + lastSearchQuery + "_" + currentCategory;
        if (!instanceCache.containsKey(filterKey) || !cachedFilterState.equals(filterKey)) {
            visibleModCards.clear();
            if (lastSearchQuery.isEmpty()) {
                visibleModCards.addAll(allModCards);
                searchActive = false;
            } else {
                for (ModCard card : allModCards) {
                    // The match is a substring test on the lowercased card name. An empty query
                    // takes the branch above and keeps every card.
                    if (card.getName().toLowerCase().contains(lastSearchQuery)) {
                        visibleModCards.add(card);
                    }
                }
                searchActive = true;
            }
            // Category filtering runs after the search filter; "all" in any case keeps every card.
            visibleModCards.removeIf(card -> !currentCategory.equalsIgnoreCase("all") && !card.category.equalsIgnoreCase(currentCategory));

            // A new result set always starts at the top, and needsCardUpdate makes the next tick
            // re-clamp the scroll range and the next frame do a full render.
            scroll = 0;
            targetScroll = 0;
            needsCardUpdate = true;
            cachedFilterState = filterKey;
            instanceCache.put(filterKey, true);
        }
    }

    /**
     * The scroll range is the total grid height minus the visible grid height. With bounds giving
     * 242 - 25 = 217 visible pixels and 13 cards, there are 4 rows, so maxScroll = 4 * 74 - 217 =
     * 79. Eight cards (2 rows, 148 pixels) give 0.
     */
    private void updateScrollBounds() {
        if (needsCardUpdate) {
            int totalRows = (int) Math.ceil(visibleModCards.size() / (double) COLUMNS);
            int visibleHeight = contentBottom - contentTop - CATEGORY_OFFSET;

            // Only recalculate if data changed
            if (cachedTotalRows != totalRows || cachedMaxScroll == -1) {
                // Math.max keeps maxScroll at zero when every row fits, which makes the scroll
                // clamps below pin both values to 0.
                maxScroll = Math.max(0, totalRows * (CARD_HEIGHT + PADDING) - visibleHeight);
                cachedMaxScroll = maxScroll;
                cachedTotalRows = totalRows;
            } else {
                maxScroll = cachedMaxScroll;
            }

            // Clamp scrolling
            scroll = Math.max(0, Math.min(scroll, maxScroll));
            targetScroll = Math.max(0, Math.min(targetScroll, maxScroll));
            needsCardUpdate = false;
        }
    }

    /**
     * Works out which rows overlap the viewport and sets x and y only on those cards. With scroll
     * 100 and 74-pixel rows, firstVisibleRow is 1 and lastVisibleRow is (100 + 217) / 74 = 4
     * (capped at totalRows - 1), so indices 4 to 19 are positioned.
     */
    private void updateVisibleCardPositions() {
        final int rowHeight = CARD_HEIGHT + PADDING;
        int totalRows = (int) Math.ceil(visibleModCards.size() / (double) COLUMNS);
        int visibleHeight = contentBottom - contentTop - CATEGORY_OFFSET;

        // Visible row range
        firstVisibleRow = Math.max(0, (int) (scroll / rowHeight));
        // With no visible cards, totalRows is 0 and this becomes -1, so the index loop below does
        // not run.
        lastVisibleRow = Math.min(totalRows - 1, (int) ((scroll + visibleHeight) / rowHeight));

        // The grid's top edge moves up by the scroll amount; rows above the viewport get y values
        // above the header and are skipped by the row range and the scissor.
        final int yOffset = this.contentTop + CATEGORY_OFFSET - (int) scroll;

        // Position only the visible cards
        for (int i = firstVisibleRow * COLUMNS;
             i <= lastVisibleRow * COLUMNS + (COLUMNS - 1) &&
                     i < visibleModCards.size(); i++) {
            ModCard card = visibleModCards.get(i);
            int row = i / COLUMNS;
            int col = i % COLUMNS;

            int x = this.contentLeft + col * (CARD_WIDTH + PADDING);
            int y = yOffset + row * rowHeight;
            card.method_46421(x);
            card.method_46419(y);
        }
    }

    @Override
    public void method_25394(class_332 gfx, int mouseX, int mouseY, float delta) {
        // Full renders happen when at least RENDER_CACHE_DURATION milliseconds have passed or a
        // layout change is pending; other frames redraw with card positions from the last full
        // render.
        long currentTime = System.currentTimeMillis();

        // Throttle full renders; in between, redraw without relayout
        if (currentTime - lastRenderTime < RENDER_CACHE_DURATION && !needsCardUpdate) {
            renderCached(gfx, mouseX, mouseY, delta);
        } else {
            // Full render
            lastMouseX = mouseX;
            lastMouseY = mouseY;

            // Draw order sets the layering: backdrop, panel, clipped cards and scrollbar, then the
            // header band over the grid top, then the search bar, then the widgets added to the
            // screen, and the logo last.
            super.method_25420(gfx, mouseX, mouseY, delta);
            renderBackgroundCached(gfx);
            renderScrollableContent(gfx, mouseX, mouseY, delta);
            renderUIOverlay(gfx);
            renderSearchBar(gfx);
            super.method_25394(gfx, mouseX, mouseY, delta);
            renderLogo(gfx);

            lastRenderTime = currentTime;
        }
    }

    /**
     * Same layering as the full path, but it does not call updateVisibleCardPositions, so cards
     * draw where the last full render placed them.
     */
    private void renderCached(class_332 gfx, int mouseX, int mouseY, float delta) {
        lastMouseX = mouseX;
        lastMouseY = mouseY;

        super.method_25420(gfx, mouseX, mouseY, delta);
        renderBackgroundCached(gfx);

        // Only render visible cards
        applyScissor(gfx, contentLeft, contentTop + CATEGORY_OFFSET,
                contentRight - contentLeft, contentBottom - contentTop - CATEGORY_OFFSET);

        for (int i = firstVisibleRow * COLUMNS;
             i <= lastVisibleRow * COLUMNS + (COLUMNS - 1) &&
                     i < visibleModCards.size(); i++) {
            ModCard card = visibleModCards.get(i);
            card.method_25394(gfx, mouseX, mouseY, delta);
        }
        disableScissor(gfx);
        renderScrollbar(gfx);
        renderUIOverlay(gfx);
        renderSearchBar(gfx);

        super.method_25394(gfx, mouseX, mouseY, delta);
        renderLogo(gfx);
    }

    /**
     * The panel texture extends 6 pixels past the content bounds on each side, and the strip loop
     * darkens the top 50 pixels of the whole screen.
     */
    private void renderBackgroundCached(class_332 gfx) {
        // Content panel background
        gfx.method_25290(class_10799.field_56883,
                CONTENT_BG,
                contentLeft - 6, contentTop - 6,
                0.0F, 0.0F,
                contentRight - contentLeft + 12, contentBottom - contentTop + 12,
                256, 256);

        // Top shadow gradient
        final int shadowHeight = 50;
        for (int i = 0; i < shadowHeight; i++) {
            // Alpha falls linearly, from 100 at i = 0 to 2 at i = 49. Each strip is 4 pixels tall,
            // so neighbouring strips overlap and add together.
            int alpha = (int) (100 * (1 - (double)i / shadowHeight));
            gfx.method_25294(0, i, this.field_22789, i + 4, (alpha << 24));
        }
    }

    /**
     * Uses the same logo geometry as createSideButtons, so changing one without the other
     * misaligns the side buttons with the logo.
     */
    private void renderLogo(class_332 gfx) {
        final int logoWidth = 58;
        final int logoHeight = 32;
        final int logoX = contentLeft - logoWidth + 49;
        final int logoY = (contentTop - logoHeight) - 5;

        // RenderCache.getHueShiftedImage constructs a new HueShiftedImage on each call, using the
        // current TintConfig hue.
        HueShiftedImage hueLogo = RenderCache.getHueShiftedImage(LOGO, TintConfig.get().hue);
        gfx.method_25290(
                class_10799.field_56883,
                hueLogo.getShiftedTexture(),
                logoX, logoY,
                0.0F, 0.0F,
                logoWidth, logoHeight,
                logoWidth, logoHeight
        );
    }

    /**
     * Positions must be updated before the draw loop, because that loop and the later cached
     * frames read the firstVisibleRow and lastVisibleRow values written here.
     */
    private void renderScrollableContent(class_332 gfx, int mouseX, int mouseY, float delta) {
        applyScissor(gfx, contentLeft, contentTop + CATEGORY_OFFSET,
                contentRight - contentLeft, contentBottom - contentTop - CATEGORY_OFFSET);

        updateVisibleCardPositions();
        for (int i = firstVisibleRow * COLUMNS;
             i <= lastVisibleRow * COLUMNS + (COLUMNS - 1) &&
                     i < visibleModCards.size(); i++) {
            ModCard card = visibleModCards.get(i);
            card.method_25394(gfx, mouseX, mouseY, delta);
        }

        disableScissor(gfx);
        renderScrollbar(gfx);
    }

    /**
     * Redraws the panel texture over the 25-pixel header band, so the category buttons and search
     * box sit on a solid strip, then draws field_22785 at field_22789 / 2, 24 pixels above
     * contentTop.
     */
    private void renderUIOverlay(class_332 gfx) {
        gfx.method_25290(class_10799.field_56883,
                CONTENT_BG,
                contentLeft, contentTop,
                0.0F, 0.0F,
                contentRight - contentLeft, CATEGORY_OFFSET,
                256, 256);

        gfx.method_27535(this.field_22793, this.field_22785,
                this.field_22789 / 2, contentTop - 24, 0xffffff);
    }

    /**
     * The backing texture is offset 4 pixels up and left of the search box and is 5 pixels taller,
     * then the box is drawn over it.
     */
    private void renderSearchBar(class_332 gfx) {
        gfx.method_25290(class_10799.field_56883,
                SEARCH_BAR_TEXTURE,
                searchBox.method_46426() - 4, searchBox.method_46427() - 4,
                0.0F, 0.0F,
                searchBox.method_25368(), searchBox.method_25364() + 5,
                256, 256);

        // Uses the mouse position saved by the current render, because this method does not
        // receive one.
        searchBox.method_25394(gfx, lastMouseX, lastMouseY, 0);
    }

    /**
     * The track spans the full content height, 7 pixels right of the panel; a thumb is drawn only
     * when there is something to scroll.
     */
    private void renderScrollbar(class_332 gfx) {
        final int scrollbarWidth = 6;
        final int scrollbarX = contentRight + 7;
        final int scrollbarY = contentTop;
        final int scrollbarHeight = contentBottom - contentTop;

        gfx.method_25294(scrollbarX, scrollbarY, scrollbarX + scrollbarWidth, scrollbarY + scrollbarHeight,
                0x40AAAAAA);

        if (maxScroll > 0) {
            // The thumb shrinks as the scroll range grows. With a 242 track and maxScroll 153, the
            // ratio is 242 / 395, giving a 148-pixel thumb; it is held between 12 and 238.
            float visibleRatio = Math.min(1, (float) scrollbarHeight / (scrollbarHeight + maxScroll));
            int thumbHeight = Math.max(12, Math.min(scrollbarHeight - 4, (int) (scrollbarHeight * visibleRatio)));

            // The thumb travels over the free space. At scroll 153 of 153 it sits 242 - 148 = 94
            // pixels below the track top.
            float scrollRatio = (float) scroll / maxScroll;
            int thumbY = scrollbarY + (int) ((scrollbarHeight - thumbHeight) * scrollRatio);

            boolean hovering = lastMouseX >= (scrollbarX - 2) && lastMouseX <= (scrollbarX + scrollbarWidth + 2) &&
                    lastMouseY >= thumbY && lastMouseY <= thumbY + thumbHeight;
            boolean trackHovering = lastMouseX >= (scrollbarX - 2) && lastMouseX <= (scrollbarX + scrollbarWidth + 2) &&
                    lastMouseY >= scrollbarY && lastMouseY <= scrollbarY + scrollbarHeight;

            // Hovering the thumb takes priority over hovering elsewhere on the track; both tests
            // allow 2 pixels of slack on each side.
            int thumbColor = hovering ? 0xFFE0E0E0 : trackHovering ? 0xFFC0C0C0 : 0xFFA0A0A0;

            // Rounded thumb
            int thumbRadius = 3;
            // Rounded corners are built from rectangles: a middle body, inset top and bottom caps,
            // and small side pieces that fill each corner's inner step.
            gfx.method_25294(scrollbarX, thumbY + thumbRadius, scrollbarX + scrollbarWidth, thumbY + thumbHeight - thumbRadius, thumbColor);
            gfx.method_25294(scrollbarX + thumbRadius, thumbY, scrollbarX + scrollbarWidth - thumbRadius, thumbY + thumbRadius, thumbColor);
            gfx.method_25294(scrollbarX, thumbY + thumbRadius, scrollbarX + thumbRadius, thumbY + thumbRadius * 2, thumbColor);
            gfx.method_25294(scrollbarX + scrollbarWidth - thumbRadius, thumbY + thumbRadius, scrollbarX + scrollbarWidth, thumbY + thumbRadius * 2, thumbColor);
            gfx.method_25294(scrollbarX + thumbRadius, thumbY + thumbHeight - thumbRadius, scrollbarX + scrollbarWidth - thumbRadius, thumbY + thumbHeight, thumbColor);
            gfx.method_25294(scrollbarX, thumbY + thumbHeight - thumbRadius * 2, scrollbarX + thumbRadius, thumbY + thumbHeight - thumbRadius, thumbColor);
            gfx.method_25294(scrollbarX + scrollbarWidth - thumbRadius, thumbY + thumbHeight - thumbRadius * 2, scrollbarX + scrollbarWidth, thumbY + thumbHeight - thumbRadius, thumbColor);

            // A 1-pixel translucent line down the thumb's left side, limited to its straight part.
            int highlightColor = 0x30FFFFFF;
            gfx.method_25294(scrollbarX + 1, thumbY + thumbRadius, scrollbarX + 2, thumbY + thumbHeight - thumbRadius, highlightColor);
        }
    }

    /**
     * Empties instanceCache along with RenderCache, so the init and filter keys it held are gone;
     * field_22787 is checked for null before its follow-up call.
     */
    @Override
    public void method_25432() {
        super.method_25432();
        // Clear caches
        RenderCache.clear();
        instanceCache.clear();

        if (this.field_22787 != null) this.field_22787.method_1483().method_4881();
    }

    /**
     * Ignores repeated clicks on the active category, which avoids resetting the scroll; a
     * different name refilters at once.
     */
    public void setCategory(String category) {
        if (!this.currentCategory.equals(category)) {
            this.currentCategory = category;
            this.refreshModCards();
        }
    }

    /**
     * Applies the category and search filters in a single pass over allModCards and resets
     * scrolling. Unlike filterModCards, it leaves searchActive and cachedFilterState unchanged.
     */
    private void refreshModCards() {
        visibleModCards.clear();
        for (ModCard card : allModCards) {
            if ((currentCategory.equalsIgnoreCase("all") ||
                    card.category.equalsIgnoreCase(currentCategory)) && card.getName().toLowerCase().contains(lastSearchQuery)) {
                visibleModCards.add(card);
            }
        }
        scroll = 0;
        targetScroll = 0;
        needsCardUpdate = true;
    }

    /**
     * Each wheel unit moves the target 30 pixels; positive scrollY lowers it toward the top. It
     * always returns true, so the wheel is consumed.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        targetScroll = targetScroll - (scrollY * 30);
        targetScroll = Math.max(0, Math.min(targetScroll, maxScroll));
        needsCardUpdate = true;
        return true;
    }

    /**
     * The search box sees each click first; a click elsewhere unfocuses it and a click on it
     * focuses it, before any other handling.
     */
    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        boolean clickedSearch = this.searchBox.method_25402(click, doubleClick);

        if (!clickedSearch && this.searchBox.method_25370()) {
            this.searchBox.method_25365(false);
        }

        if (clickedSearch) {
            this.searchBox.method_25365(true);
        }

        // Scrollbar handling
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        // The drag hit zone is 4 pixels wide starting 8 right of the panel, inside the 6-pixel
        // track drawn from contentRight + 7.
        final int scrollbarX = contentRight + 8;
        final int scrollbarY = contentTop;
        final int scrollbarHeight = contentBottom - contentTop;

        // Only a click whose method_74245 returns 0 starts a drag, and it consumes the click
        // before cards see it.
        if (click.method_74245() == 0 && mouseX >= scrollbarX && mouseX <= scrollbarX + 4 &&
                mouseY >= scrollbarY && mouseY <= scrollbarY + scrollbarHeight) {
            draggingScrollbar = true;
            return true;
        }

        // Card interaction, only in the visible grid below the header band
        if (mouseY >= contentTop + CATEGORY_OFFSET && mouseY <= contentBottom) {
            // Only cards in the last rendered row range get the click, and the first card that
            // handles it stops the loop.
            for (int i = firstVisibleRow * COLUMNS;
                 i <= lastVisibleRow * COLUMNS + (COLUMNS - 1) &&
                         i < visibleModCards.size(); i++) {
                ModCard card = visibleModCards.get(i);
                if (card.method_25402(click, doubleClick)) {
                    return true;
                }
            }
        }

        // Returns true if the search box took the click even when nothing else did; otherwise the
        // click goes to super.
        return clickedSearch || super.method_25402(click, doubleClick);
    }

    /**
     * Ending a drag on any release keeps a later move from dragging the scrollbar.
     */
    @Override
    public boolean method_25406(class_11909 click) {
        draggingScrollbar = false;
        return super.method_25406(click);
    }

    @Override
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        if (draggingScrollbar && maxScroll > 0) {
            int scrollbarHeight = contentBottom - contentTop;
            // This maps the click's mouse Y (the two doubles are the drag's deltas) along the
            // track to a scroll target. At contentTop it gives 0, and at the track bottom it gives
            // maxScroll. Halfway down (121 of 242) gives 76.5 of 153, and positions outside the
            // track are clamped.
            float ratio = (float) (click.comp_4799() - contentTop) / scrollbarHeight;
            targetScroll = ratio * maxScroll;
            targetScroll = Math.max(0, Math.min(targetScroll, maxScroll));
            needsCardUpdate = true;
            return true;
        }
        return super.method_25403(click, deltaX, deltaY);
    }

    /**
     * The focused search box gets keys first, so typing and editing keys never scroll the grid.
     */
    @Override
    public boolean method_25404(class_11908 input) {
        int key = input.comp_4795();

        if (this.searchBox.method_25404(input)) {
            return true;
        }

        // Escape while the search box is focused only unfocuses it and consumes the key.
        if (key == GLFW.GLFW_KEY_ESCAPE && this.searchBox.method_25370()) {
            this.searchBox.method_25365(false);
            return true;
        }

        // Arrow keys step the target by 30 within [0, maxScroll], but the key is still passed to
        // super afterwards.
        if (key == GLFW.GLFW_KEY_DOWN) {
            targetScroll = Math.min(targetScroll + 30, maxScroll);
            needsCardUpdate = true;
        }
        if (key == GLFW.GLFW_KEY_UP) {
            targetScroll = Math.max(targetScroll - 30, 0);
            needsCardUpdate = true;
        }

        return super.method_25404(input);
    }

    /**
     * Moves scroll 35% of the way to targetScroll each tick. From 0 toward 30, it goes 10.5, then
     * 17.3, then 21.7, and stops once the gap is 0.1 or less.
     */
    @Override
    public void method_25393() {
        double scrollDiff = targetScroll - scroll;
        if (Math.abs(scrollDiff) > 0.1) {
            scroll += scrollDiff * 0.35;
            scroll = Math.max(0, Math.min(scroll, maxScroll));
            needsCardUpdate = true;
        }

        // Runs after the easing so that the flag the easing set clears in the same tick once the
        // range is re-clamped.
        updateScrollBounds();
        // ModCard.tick takes no card argument and is called once for each index in the visible
        // range.
        for (int i = firstVisibleRow * COLUMNS;
             i <= lastVisibleRow * COLUMNS + (COLUMNS - 1) &&
                     i < visibleModCards.size(); i++) {
            ModCard.tick();
        }
    }

    /**
     * Typed characters go to the search box first, which fires onSearchQueryChanged through its
     * listener.
     */
    @Override
    public boolean method_25400(class_11905 input) {
        if (this.searchBox.method_25400(input)) {
            return true;
        }
        return super.method_25400(input);
    }

    /**
     * The scissor is given as two corners, so the width and height are turned into the far corner
     * here.
     */
    private void applyScissor(class_332 gfx, int x, int y, int width, int height) {
        gfx.method_44379(x, y,x + width, y + height);
    }

    private void disableScissor(class_332 gfx) {
        gfx.method_44380();
    }

    /**
     * Helpers for the screen: the mod check asks FabricLoader, the image method builds a new
     * HueShiftedImage on each call, and clear has an empty body.
     */
    private static class RenderCache {
        public static boolean isModAvailable(String modId) {
            return FabricLoader.getInstance().isModLoaded(modId);
        }

        public static HueShiftedImage getHueShiftedImage(class_2960 texture, float hue) {
            return new HueShiftedImage(texture, hue);
        }

        public static class_437[] getScreens(FeatherRemakeScreen parent) {
            return new class_437[6];
        }

        public static void clear() {
        }
    }
}
