/*
 * Shows a searchable list of projects fetched page by page from a remote search API, split into
 * three category tabs, with a details pane that lists the selected project's versions and an
 * Install button for each. Drawing, clicks and scrolling run on the client thread and read the
 * shared lists and flags. All HTTP work runs on a shared thread pool, and most results are handed
 * back through class_310.method_1551().execute before the lists change. Selecting an item fetches
 * its versions. Confirming an install streams the chosen file into the folder for the current tab
 * and checks its SHA-512 or SHA-1 hash when one is given. Icons are fetched the first time their
 * row is drawn, decoded, and registered as textures under an id built from the URL's hash.
 */
package org.alrolin.feather_remake.client.gui;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.imageio.spi.IIORegistry;
import javax.imageio.spi.ImageReaderSpi;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_10799;
import net.minecraft.class_11909;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_410;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_9848;

/**
 * All UI state lives in instance fields; only the logger, the default icon and the thread pool are
 * static, so every instance of the screen shares one pool.
 */
public class ModrinthDownloaderScreen extends class_437 {

    private static final Logger LOGGER = Logger.getLogger(ModrinthDownloaderScreen.class.getName());
    /**
     * Ten worker threads are shared by page searches, version lists, icon fetches and file
     * downloads, so a slow download ties up only one of them.
     */
    private static final ExecutorService networkExecutor = Executors.newFixedThreadPool(10);
    /**
     * Drawn for any item with no icon URL, and for items whose icon is not in iconCache yet.
     */
    private static final class_2960 DEFAULT_ICON = class_2960.method_60655("feather_remake", "textures/misc/unknown_pack.png");
    /**
     * The API base address, read on each request so a run or a test can point it elsewhere.
     */
    private static String apiBase() { return System.getProperty("feather_remake.modrinth.api", "https://api.modrinth.com/v2"); }

    /**
     * The constant order sets the tab order from left to right, because both drawing and click
     * handling walk Category.values().
     */
    private enum Category { MODS, SHADERS, RESOURCEPACKS }

    private class_342 searchBox;
    /**
     * Filters the items already loaded by title on the client, so typing never sends a request.
     */
    private String searchQuery = "";
    private Category currentCategory = Category.MODS;

    /**
     * Each page received for the current category is appended here in arrival order; only
     * loadItemsForCategory clears it.
     */
    private final List<JsonObject> items = new ArrayList<>();
    /**
     * Keyed by icon URL and written by registerTexture, which is posted to the client thread; it
     * is a concurrent map because worker threads also check it.
     */
    private final Map<String, class_2960> iconCache = new ConcurrentHashMap<>();
    /**
     * Holds the URLs whose fetch is in flight, so a URL is requested once at a time; every access
     * locks on the set itself because worker threads remove entries.
     */
    private final Set<String> iconsBeingLoaded = new HashSet<>();
    /**
     * Compared with list entries by project_id, both for highlighting and for dropping late
     * version replies.
     */
    private JsonObject selectedItem;
    /**
     * Replaced with a new list when versions arrive, and cleared as soon as another project is
     * chosen.
     */
    private List<JsonObject> availableVersions = new ArrayList<>();
    /**
     * While true, the version rows are neither drawn nor clickable.
     */
    private boolean isLoadingVersions = false;

    /**
     * Index into getFilteredItems() of the first row drawn; rows are 55 pixels apart, 50 high plus
     * a 5-pixel gap.
     */
    private int scrollOffset = 0;
    /**
     * Guards loadItems so that only one page request runs at a time.
     */
    private boolean isLoading = false;
    private String statusMessage = "";
    /**
     * The status bar shows statusMessage for 5000 ms after this timestamp.
     */
    private long statusMessageTime = 0;
    /**
     * The last page appended; a scroll near the bottom asks for currentPage + 1.
     */
    private int currentPage = 0;
    /**
     * Recomputed from total_hits after each page, and false once items holds as many entries as
     * the API reports.
     */
    private boolean hasMorePages = true;


    public ModrinthDownloaderScreen() {
        super(class_2561.method_43470("Download from Modrinth"));
    }

    @Override
    protected void method_25426() {
        // A new search box is built here and given searchQuery, so the filter text carries over
        // into it.
        this.searchBox = new class_342(field_22793, field_22789 / 2 - 100, 22, 200, 20, class_2561.method_43470("Search..."));
        this.searchBox.method_1852(this.searchQuery);
        // Each edit updates the filter and jumps back to the first row, because the old offset may
        // lie past the end of a shorter filtered list.
        this.searchBox.method_1863(query -> {
            this.searchQuery = query;
            this.scrollOffset = 0;
        });
        method_37063(this.searchBox);
        // The Back button sits 30 pixels above the bottom edge and calls method_25419.
        method_37063(class_4185.method_46430(class_2561.method_43470("Back"), b -> method_25419()).method_46433(10, field_22790 - 30).method_46437(60, 20).method_46431());

        loadItemsForCategory(currentCategory);
    }
    
    /**
     * Switching category drops the list, paging, selection, versions and any page still loading,
     * then requests page 0.
     */
    private void loadItemsForCategory(Category category) {
        this.currentCategory = category;
        this.items.clear();
        this.currentPage = 0;
        this.hasMorePages = true;
        this.scrollOffset = 0;
        this.selectedItem = null;
        this.availableVersions.clear();
        // Clearing isLoading lets the page-0 request start even while a page of the previous tab
        // is still in flight.
        this.isLoading = false;
        loadItems(0);
    }
    
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        
        // The left column is half the screen width minus 20; the list, scrollbar, details pane,
        // click handler and scroll handler all compute it the same way.
        int sidebarWidth = field_22789 / 2 - 20;
        
        graphics.method_27534(field_22793, this.field_22785, field_22789 / 2, 8, 0xFFFFFFFF);
        
        renderTabs(graphics, mouseX, mouseY);
        renderItemList(graphics, mouseX, mouseY, sidebarWidth);
        renderScrollbar(graphics, sidebarWidth);
        renderDetailsPane(graphics, mouseX, mouseY, sidebarWidth);

        // An empty message shows nothing, and any message disappears five seconds after the last
        // setStatus call.
        if (!statusMessage.isEmpty() && System.currentTimeMillis() - statusMessageTime < 5000) {
            graphics.method_25294(0, field_22790 - 14, field_22789, field_22790, 0xDD000000);
            graphics.method_25303(field_22793, statusMessage, 5, field_22790 - 10, 0xFF00FF00);
        }
    }

    private void renderTabs(class_332 graphics, int mouseX, int mouseY) {
        // Tabs start at x=20, are 100 wide and sit 5 apart, so the third tab spans x=230 to 330;
        // method_25402 uses the same geometry for hit testing.
        int currentX = 20;
        int tabY = 45;
        int tabWidth = 100;
        int tabHeight = 20;

        for (Category cat : Category.values()) {
            boolean isSelected = cat == currentCategory;
            boolean isHovered = mouseX >= currentX && mouseX <= currentX + tabWidth && mouseY >= tabY && mouseY <= tabY + tabHeight;
            int bgColor = isSelected ? 0xFF0077FF : (isHovered ? 0xFF555555 : 0xFF333333);

            graphics.method_25294(currentX, tabY, currentX + tabWidth, tabY + tabHeight, bgColor);
            graphics.method_25300(field_22793, cat.name(), currentX + tabWidth / 2, tabY + 6, 0xFFFFFFFF);

            currentX += tabWidth + 5;
        }
    }
    
    private void renderItemList(class_332 graphics, int mouseX, int mouseY, int sidebarWidth) {
        int itemHeight = 50;
        int padding = 20;
        int listTop = 70;

        List<JsonObject> displayItems = getFilteredItems();
        // Rows are laid out from scrollOffset downward and stop once a row would start below
        // height-40. For example, with height 300 rows start at 70, 125, 180 and 235, and a fifth
        // row at 290 is skipped.
        for (int i = scrollOffset; i < displayItems.size(); i++) {
            int y = listTop + (i - scrollOffset) * (itemHeight + 5);
            if (y > field_22790 - 40) break;

            JsonObject item = displayItems.get(i);
            String name = item.get("title").getAsString();
            String description = item.get("description").getAsString();
            String author = item.get("author").getAsString();

            boolean isHovered = mouseX >= padding && mouseX <= sidebarWidth + padding && mouseY >= y && mouseY <= y + itemHeight;
            // The selected project is found by matching project_id; other rows get a lighter fill
            // when hovered.
            int color = (selectedItem != null && selectedItem.get("project_id").getAsString().equals(item.get("project_id").getAsString()))
                        ? 0xAA0077FF : isHovered ? 0x44FFFFFF : 0x22FFFFFF;
            graphics.method_25294(padding, y, padding + sidebarWidth, y + itemHeight, color);

            class_2960 iconLocation = DEFAULT_ICON;
            // A missing or null icon_url keeps the default icon. A cached URL uses its texture,
            // and any other URL starts a fetch and shows the default until its texture is
            // registered.
            if (item.has("icon_url") && !item.get("icon_url").isJsonNull()) {
                String iconUrl = item.get("icon_url").getAsString();
                if (iconCache.containsKey(iconUrl)) {
                    iconLocation = iconCache.get(iconUrl);
                } else {
                    loadIconAsync(iconUrl);
                }
            }
            int iconSize = 40;
            graphics.method_25290(class_10799.field_56883, iconLocation, padding + 5, y + 5, 0, 0, iconSize, iconSize, iconSize, iconSize);
            
            graphics.method_25303(field_22793, name, padding + iconSize + 10, y + 8, 0xFFFFFFFF);
            graphics.method_25303(field_22793, "by " + author, padding + iconSize + 10, y + 20, 0xFFFFFFFF);
            // Shows the first 50 characters and always appends "...", even when the description is
            // shorter.
            graphics.method_25303(field_22793, description.substring(0, Math.min(description.length(), 50)) + "...", padding + iconSize + 10, y + 32, 0xFFFFFFFF);
        }
        
        if (isLoading) {
             graphics.method_25300(field_22793, "Loading...", padding + sidebarWidth / 2, field_22790 / 2, 0xFFFFFFFF);
        }
    }

    private void renderScrollbar(class_332 graphics, int sidebarWidth) {
        int padding = 20;
        int barWidth = 4;
        int listTop = 70;
        int listBottom = field_22790 - 40;
        int barX = padding + sidebarWidth + 2;
        int viewHeight = listBottom - listTop;

        int totalItems = getFilteredItems().size();
        // Nothing is drawn for an empty list, or when every row fits inside the view.
        if (totalItems == 0) return;
        int totalHeight = totalItems * (50 + 5);
        if (totalHeight <= viewHeight) return;

        graphics.method_25294(barX, listTop, barX + barWidth, listBottom, 0xFF222222);

        // The handle length is the visible fraction of the content, at least 20 pixels. For height
        // 300 the view is 190 pixels, and 20 items give 1100 pixels of content, so the handle is
        // 32 pixels; at scrollOffset 5 it starts at 70 + 5*55/1100*190 = 117.
        int handleHeight = Math.max(20, (int)((float)viewHeight / totalHeight * viewHeight));
        int handleY = listTop + (int)((float)scrollOffset * (50 + 5) / totalHeight * viewHeight);

        graphics.method_25294(barX, handleY, barX + barWidth, handleY + handleHeight, 0xFF888888);
    }

    private void renderDetailsPane(class_332 graphics, int mouseX, int mouseY, int sidebarWidth) {
        int contentX = sidebarWidth + 30;
        int contentY = 70;

        if (selectedItem == null) {
            graphics.method_25300(field_22793, "Select an item to see details", contentX + (field_22789 - contentX) / 2, field_22790 / 2, 0xFFFFFFFF);
            return;
        }

        String title = selectedItem.get("title").getAsString();
        String desc = selectedItem.get("description").getAsString();
        
        graphics.method_27535(field_22793, class_2561.method_43470(title).method_27692(class_124.field_1067), contentX, contentY, 0xFFFFFFFF);
        graphics.method_65179(field_22793, class_2561.method_43470(desc), contentX, contentY + 15, field_22789 - contentX - 20, 0xFFCCCCCC);

        // The Versions header sits 80 pixels below the title, so version rows begin at y=170, the
        // value that method_25402 hard-codes.
        int versionY = contentY + 80;
        graphics.method_27535(field_22793, class_2561.method_43470("Versions").method_27692(class_124.field_1054), contentX, versionY, 0xFFFFFFFF);
        graphics.method_25294(contentX, versionY + 12, field_22789 - 20, versionY + 13, 0xFF555555);

        // While versions load, the header is drawn but no rows.
        if (isLoadingVersions) {
            graphics.method_25303(field_22793, "Loading versions...", contentX, versionY + 20, 0xFFFFFFFF);
            return;
        }

        int currentVersionY = versionY + 20;
        String mcVersion = class_310.method_1551().method_1515();

        // Each version takes a 22-pixel row, and rows stop once one would start below height-40,
        // the same limit the click handler uses.
        for (JsonObject version : availableVersions) {
            if (currentVersionY > field_22790 - 40) break;

            String vName = version.get("name").getAsString();
            String vLoaders = version.getAsJsonArray("loaders").toString();
            JsonArray gameVersions = version.getAsJsonArray("game_versions");

            // A version counts as compatible only if its game_versions contains exactly the string
            // mcVersion. Incompatible names are drawn grey but can still be installed.
            boolean isCompatible = false;
            for (JsonElement gv : gameVersions) {
                if (gv.getAsString().equals(mcVersion)) {
                    isCompatible = true;
                    break;
                }
            }

            boolean isHovered = mouseX >= contentX && mouseX <= field_22789 - 20 && mouseY >= currentVersionY && mouseY <= currentVersionY + 20;
            graphics.method_25294(contentX, currentVersionY, field_22789 - 20, currentVersionY + 20, isHovered ? 0x33FFFFFF : 0);
            
            graphics.method_25303(field_22793, vName, contentX + 5, currentVersionY + 6, isCompatible ? 0xFFFFFFFF : 0xFFAAAAAA);
            graphics.method_25303(field_22793, gameVersions.toString(), contentX + 120, currentVersionY + 6, 0xFFFFFFFF);

            // The Install button is 50 pixels wide, placed 80 pixels from the right edge, and 16
            // pixels tall inside its 20-pixel row.
            int downloadBtnX = field_22789 - 80;
            boolean btnHovered = mouseX >= downloadBtnX && mouseX <= downloadBtnX + 50 && mouseY >= currentVersionY + 2 && mouseY <= currentVersionY + 18;
            graphics.method_25294(downloadBtnX, currentVersionY + 2, downloadBtnX + 50, currentVersionY + 18, btnHovered ? 0xFF00AAFF : 0xFF0077FF);
            graphics.method_25300(field_22793, "Install", downloadBtnX + 25, currentVersionY + 6, 0xFFFFFFFF);

            currentVersionY += 22;
        }
    }

    @Override
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        double mouseX = event.comp_4798();
        double mouseY = event.comp_4799();
        
        // Widgets added with method_37063 get the click first; only clicks they do not handle
        // reach the hit tests below.
        if (super.method_25402(event, doubleClick)) return true;

        int padding = 20;
        int itemHeight = 50;
        int listTop = 70;
        int sidebarWidth = field_22789 / 2 - 20;

        int tabX = padding;
        for (Category cat : Category.values()) {
            // Only clicks for which method_74245 returns 0 are handled. A click on the active tab
            // is consumed without reloading.
            if (mouseX >= tabX && mouseX <= tabX + 100 && mouseY >= 45 && mouseY <= 65 && event.method_74245() == 0) {
                if (cat != currentCategory) loadItemsForCategory(cat);
                return true;
            }
            tabX += 105;
        }

        int currentY = listTop;
        // Walks the rows with the same geometry as renderItemList, so a click maps to the row
        // drawn there. Clicking any row, even the selected one, fetches its versions again.
        for (int i = scrollOffset; i < getFilteredItems().size(); i++) {
            if (currentY > field_22790 - 40) break;
            if (mouseX >= padding && mouseX <= padding + sidebarWidth && mouseY >= currentY && mouseY <= currentY + itemHeight && event.method_74245() == 0) {
                selectedItem = getFilteredItems().get(i);
                loadItemVersions(selectedItem.get("project_id").getAsString());
                return true;
            }
            currentY += itemHeight + 5;
        }

        // Install buttons are ignored while versions load, just as the pane draws no rows then.
        if (selectedItem != null && !isLoadingVersions) {
            int versionY = 70 + 100;
            for (JsonObject version : availableVersions) {
                if (versionY > field_22790 - 40) break;
                
                int downloadBtnX = field_22789 - 80;
                if (mouseX >= downloadBtnX && mouseX <= downloadBtnX + 50 && mouseY >= versionY + 2 && mouseY <= versionY + 18 && event.method_74245() == 0) {
                    confirmInstall(selectedItem, version);
                    return true;
                }
                versionY += 22;
            }
        }

        return false;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        int sidebarWidth = field_22789 / 2 - 20;
        // Only wheel events left of x = sidebarWidth scroll the list.
        if (mouseX < sidebarWidth) {
             // The wheel amount is cut to an int, so a step smaller than 1 does not move the list;
             // negative amounts (scrolling down) raise the offset.
             int newOffset = scrollOffset - (int)verticalAmount;
             // For example, height 300 fits (300-110)/55 = 3 rows, so 20 items give a maxScroll of
             // 17.
             int maxScroll = Math.max(0, getFilteredItems().size() - (field_22790 - 110) / 55);
             scrollOffset = Math.max(0, Math.min(newOffset, maxScroll));
             
             // Scrolling down to within two rows of maxScroll requests the next page, for example
             // at offset 16 or 17 of 17. This happens only while more pages remain and no request
             // is running.
             if (verticalAmount < 0 && maxScroll - scrollOffset < 2 && hasMorePages && !isLoading) {
                 loadItems(currentPage + 1);
             }
             return true;
        }
        return false;
    }
    
    private List<JsonObject> getFilteredItems() {
        // With no query the backing list itself is returned, not a copy.
        if (searchQuery.isEmpty()) return items;
        String lowerCaseQuery = searchQuery.toLowerCase(Locale.ROOT);
        // Matches a case-insensitive substring of the title only. The root locale keeps the case
        // mapping independent of the user's language.
        return items.stream().filter(item -> item.get("title").getAsString().toLowerCase(Locale.ROOT).contains(lowerCaseQuery)).collect(Collectors.toList());
    }
    
    private void setStatus(String msg) {
        this.statusMessage = msg;
        this.statusMessageTime = System.currentTimeMillis();
    }
    
    private void loadIconAsync(String url) {
        synchronized (iconsBeingLoaded) {
            // The check and the add happen under one lock, so several rows or frames asking for
            // the same URL start only one fetch.
            if (iconCache.containsKey(url) || iconsBeingLoaded.contains(url)) return;
            iconsBeingLoaded.add(url);
        }
        networkExecutor.submit(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestProperty("User-Agent", "FeatherRemake/1.0 (contact@example.com)");
                try (InputStream in = conn.getInputStream()) {
                    BufferedImage bufferedImage = null;
                    try {
                        // The WebP reader is loaded by name and registered when that class is on
                        // the classpath. If the class is absent, ImageIO decodes with the readers
                        // it already has.
                        Class<?> spiClass = Class.forName("com.twelvemonkeys.imageio.plugins.webp.WebPImageReaderSpi");
                        ImageReaderSpi spi = (ImageReaderSpi) spiClass.getDeclaredConstructor().newInstance();
                        IIORegistry.getDefaultInstance().registerServiceProvider(spi);
                    } catch (ClassNotFoundException e) {
                    }
                    bufferedImage = ImageIO.read(in);
                    // ImageIO.read returns null when no reader accepts the data; this is turned
                    // into an exception so the fallback path below runs.
                    if (bufferedImage == null) {
                        throw new IOException("Failed to decode image: " + url);
                    }
                    class_1011 nativeImage = convertToNativeImage(bufferedImage);
                    // Texture creation and registration are handed to the client thread through
                    // execute.
                    class_310.method_1551().execute(() -> registerTexture(url, nativeImage));
                }
            } catch (Exception e) {
                LOGGER.warning("Failed to load icon " + url + ": " + e.getMessage());
                // On any failure the bundled failed.png is registered under the failing URL, so
                // iconCache gets an entry and the URL is not fetched again. If that asset cannot
                // be read, the URL ends up neither cached nor pending, and the next frame that
                // draws its row starts a new fetch.
                class_310.method_1551().execute(() -> {
                    try {
                        class_2960 fallbackLoc = class_2960.method_60655("feather_remake", "textures/icons/failed.png");
                        Optional<class_3298> optResource = class_310.method_1551().method_1478().method_14486(fallbackLoc);
                        if (optResource.isPresent()) {
                            try (InputStream assetStream = optResource.get().method_14482()) {
                                BufferedImage fallbackImage = ImageIO.read(assetStream);
                                if (fallbackImage != null) {
                                    class_1011 nativeImage = convertToNativeImage(fallbackImage);
                                    registerTexture(url, nativeImage);
                                } else {
                                    LOGGER.warning("Failed to decode fallback icon: " + fallbackLoc);
                                }
                            }
                        } else {
                            LOGGER.warning("Fallback icon not found: " + fallbackLoc);
                        }
                    } catch (IOException ex) {
                        LOGGER.warning("Failed to load fallback icon: " + ex.getMessage());
                    } finally {
                        synchronized (iconsBeingLoaded) {
                            iconsBeingLoaded.remove(url);
                        }
                    }
                });
                // Returns so that removing the URL from the pending set is left to the posted
                // task's finally block.
                return;
            }
            synchronized (iconsBeingLoaded) {
                iconsBeingLoaded.remove(url);
            }
        });
    }
    
    /**
     * Copies pixels one at a time: each ARGB value from getRGB is written with method_61941, so a
     * 64×64 icon takes 4096 calls.
     */
    private class_1011 convertToNativeImage(BufferedImage bufferedImage) {
        int width = bufferedImage.getWidth();
        int height = bufferedImage.getHeight();
        class_1011 nativeImage = new class_1011(width, height, true);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int argb = bufferedImage.getRGB(x, y);
                nativeImage.method_61941(x, y, argb);
            }
        }
        return nativeImage;
    }
    
    private void registerTexture(String url, class_1011 nativeImage) {
        // The texture label and its location both use url.hashCode(), so the same URL always maps
        // to the same location.
        class_1043 dynamicTexture = new class_1043(() -> "modrinth_icon_" + url.hashCode(), nativeImage);
        dynamicTexture.method_4524();
        class_2960 location = class_2960.method_60655("feather_remake", "modicon_" + url.hashCode());
        class_310.method_1551().method_1531().method_4616(location, dynamicTexture);
        // Caching the location here is what replaces the default icon in renderItemList.
        iconCache.put(url, location);
        synchronized (iconsBeingLoaded) {
            iconsBeingLoaded.remove(url);
        }
    }
    
    private void loadItems(int page) {
        // Returns at once while a page request is running; loadItemsForCategory clears the flag so
        // that a new tab can start loading.
        if (isLoading) return;
        isLoading = true;
        Category category = currentCategory;
        
        networkExecutor.submit(() -> {
            try {
                // The category is taken when loadItems is called; a page that arrives after a tab
                // switch is dropped below.
                String categoryStr = switch (category) {
                    case MODS -> "mod";
                    case SHADERS -> "shader";
                    case RESOURCEPACKS -> "resourcepack";
                };
                
                // Facets limit the search to one project type; for MODS the JSON
                // [["project_type:mod"]] is URL-encoded into the query.
                String facets = URLEncoder.encode("[[\"project_type:" + categoryStr + "\"]]", StandardCharsets.UTF_8);
                // Pages hold 20 results, so page 2 requests offset=40.
                String url = String.format("%s/search?limit=20&offset=%d&facets=%s", apiBase(), page * 20, facets);
                
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestProperty("User-Agent", "FeatherRemake/1.0");
                
                if (conn.getResponseCode() == 200) {
                    try (InputStream is = conn.getInputStream()) {
                        String json = new String(is.readAllBytes(), StandardCharsets.UTF_8);
                        JsonObject obj = JsonParser.parseString(json).getAsJsonObject();
                        JsonArray hits = obj.getAsJsonArray("hits");
                        int totalHits = obj.get("total_hits").getAsInt();
                        
                        class_310.method_1551().execute(() -> {
                            if (category != currentCategory) return;
                            hits.forEach(element -> items.add(element.getAsJsonObject()));
                            currentPage = page;
                            // hasMorePages turns false once the list reaches total_hits. With 45
                            // hits, pages 0, 1 and 2 leave 20, 40 and 45 items, and the last page
                            // stops further requests.
                            hasMorePages = items.size() < totalHits;
                            isLoading = false;
                        });
                    }
                } else {
                    // On a non-200 reply the status and the flag are set directly on the worker
                    // thread, without going through execute.
                    setStatus("Failed to load items: HTTP " + conn.getResponseCode());
                    isLoading = false;
                }
            } catch (Exception e) {
                LOGGER.severe("Error loading items: " + e.getMessage());
                setStatus("Error: " + e.getMessage());
                isLoading = false;
            }
        });
    }
    
    private void loadItemVersions(String projectId) {
        // The old project's versions are cleared at once, so they are never shown under the new
        // selection.
        isLoadingVersions = true;
        availableVersions.clear();
        
        networkExecutor.submit(() -> {
            try {
                // Fetches every version of the project in one response, with no paging.
                String url = apiBase() + "/project/" + projectId + "/version";
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestProperty("User-Agent", "FeatherRemake/1.0");
                
                if (conn.getResponseCode() == 200) {
                    try (InputStream is = conn.getInputStream()) {
                        JsonArray versionsArray = JsonParser.parseString(new String(is.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
                        List<JsonObject> versions = new ArrayList<>();
                        versionsArray.forEach(v -> versions.add(v.getAsJsonObject()));
                        
                        class_310.method_1551().execute(() -> {
                            // Versions of a project no longer selected are dropped.
                            if (selectedItem == null || !projectId.equals(selectedItem.get("project_id").getAsString())) return;
                            availableVersions = versions;
                            isLoadingVersions = false;
                        });
                    }
                } else {
                    setStatus("Failed to get versions: HTTP " + conn.getResponseCode());
                    isLoadingVersions = false;
                }
            } catch (Exception e) {
                LOGGER.severe("Error loading versions: " + e.getMessage());
                setStatus("Error loading versions: " + e.getMessage());
                isLoadingVersions = false;
            }
        });
    }

    private void confirmInstall(JsonObject item, JsonObject version) {
        String title = item.get("title").getAsString();
        String versionName = version.get("name").getAsString();
        
        // Opens the confirmation dialog. Whatever the answer, the callback switches back to this
        // screen, and it installs only when proceed is true.
        field_22787.method_1507(new class_410(proceed -> {
            if (proceed) {
                installItem(version);
            }
            field_22787.method_1507(this);
        }, class_2561.method_43470("Install " + title), class_2561.method_43470("Are you sure you want to download version '" + versionName + "'?")));
    }
    
    private void installItem(JsonObject version) {
        JsonArray files = version.getAsJsonArray("files");
        // An empty files array is reported on the status bar and nothing is downloaded.
        if (files.isEmpty()) {
            setStatus("Error: Selected version has no files.");
            return;
        }

        // Starts with the first file and switches to the first one flagged primary; if no file is
        // flagged, the first file is downloaded.
        JsonObject fileToDownload = files.get(0).getAsJsonObject();
        for (JsonElement file : files) {
            if (file.getAsJsonObject().get("primary").getAsBoolean()) {
                fileToDownload = file.getAsJsonObject();
                break;
            }
        }
        
        String downloadUrl = fileToDownload.get("url").getAsString();
        String fileName = fileToDownload.get("filename").getAsString();
        // Both hashes are read here. Later, SHA-512 is used when present, SHA-1 otherwise, and
        // with neither the file is kept without a check.
        String expectedSha512 = getFileHash(fileToDownload, "sha512");
        String expectedSha1 = getFileHash(fileToDownload, "sha1");

        // The target folder follows the tab that is active when Install is confirmed: mods,
        // shaderpacks or resourcepacks under field_22787.field_1697.
        java.nio.file.Path baseDir = field_22787.field_1697.toPath();
        java.nio.file.Path targetDir = switch(currentCategory) {
            case MODS -> baseDir.resolve("mods");
            case SHADERS -> baseDir.resolve("shaderpacks");
            case RESOURCEPACKS -> baseDir.resolve("resourcepacks");
        };
        
        setStatus("Starting download of " + fileName);

        networkExecutor.submit(() -> {
            try {
                Files.createDirectories(targetDir);
                HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
                conn.setRequestProperty("User-Agent", "FeatherRemake/1.0");
                
                // The content length is -1 when the server does not send it, and then no progress
                // percentages are shown.
                long totalSize = conn.getContentLengthLong();
                String expectedHash = expectedSha512 != null ? expectedSha512 : expectedSha1;
                MessageDigest digest = expectedSha512 != null ? MessageDigest.getInstance("SHA-512")
                        : expectedSha1 != null ? MessageDigest.getInstance("SHA-1") : null;
                // Only the last path component of the server-supplied name is used, so the file stays in targetDir
                Path targetFile = targetDir.resolve(Path.of(fileName).getFileName());
                InputStream in = conn.getInputStream();
                try (in; FileOutputStream out = new FileOutputStream(targetFile.toFile())) {
                    byte[] buffer = new byte[8192];
                    int bytesRead;
                    long downloaded = 0;
                    while ((bytesRead = in.read(buffer)) != -1) {
                        out.write(buffer, 0, bytesRead);
                        if (digest != null) {
                            digest.update(buffer, 0, bytesRead);
                        }
                        downloaded += bytesRead;
                        if (totalSize > 0) {
                            // Progress is a whole percentage, for example 500,000 of 2,000,000
                            // bytes gives 25%; it is updated after every read of up to 8192 bytes.
                            int progress = (int) ((downloaded * 100) / totalSize);
                            setStatus("Downloading " + fileName + "... " + progress + "%");
                        }
                    }
                } catch (IOException e) {
                    // A download cut short is removed from the target folder, not left behind.
                    Files.deleteIfExists(targetFile);
                    throw e;
                }
                // The hash covers exactly the bytes written, because the digest is fed the same
                // buffer slices as the file.
                if (digest != null) {
                    // HexFormat gives lowercase hex, so the comparison ignores case to accept an
                    // expected hash written in uppercase.
                    String actualHash = HexFormat.of().formatHex(digest.digest());
                    if (!actualHash.equalsIgnoreCase(expectedHash)) {
                        Files.deleteIfExists(targetFile);
                        LOGGER.severe("Checksum mismatch for " + fileName);
                        setStatus("Download failed: checksum mismatch for " + fileName);
                        return;
                    }
                }
                setStatus("Successfully installed " + fileName);
            } catch (Exception e) {
                LOGGER.severe("Failed to download " + fileName + ": " + e.getMessage());
                setStatus("Download failed: " + e.getMessage());
            }
        });
    }
    
    /**
     * Returns null when hashes is missing or not an object, or when the named entry is missing or
     * JSON null; otherwise returns its string value.
     */
    private static String getFileHash(JsonObject file, String algorithm) {
        if (!file.has("hashes") || !file.get("hashes").isJsonObject()) return null;
        JsonObject hashes = file.getAsJsonObject("hashes");
        if (!hashes.has(algorithm) || hashes.get(algorithm).isJsonNull()) return null;
        return hashes.get(algorithm).getAsString();
    }

    @Override
    public void method_25419() {
        super.method_25419();
    }
}
