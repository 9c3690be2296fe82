/*
 * Client entry point that wires the mod's features into the Fabric client events.
 * onInitializeClient sets up the HUD config manager and crash handler, registers three key
 * bindings and the perspective ones, loads every config class, and then registers the event
 * handlers. Setup that must wait for the started client goes into initRuntime, and the stopping
 * event saves the configs. The per-tick handler runs only while client.field_1687 is set. It
 * drives perspective updates, opens the waypoint or HUD editor screen on key presses, feeds the
 * zoom key state to ZoomMod, and tries the shader pack load on the first such tick.
 */
package org.alrolin.feather_remake;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;

import org.alrolin.feather_remake.client.config.CapeConfig;
import org.alrolin.feather_remake.client.config.EntityHitboxConfig;
import org.alrolin.feather_remake.client.config.HitColorConfig;
import org.alrolin.feather_remake.client.config.TimeChangerConfig;
import org.alrolin.feather_remake.client.config.TintConfig;
import org.alrolin.feather_remake.client.cosmetics.skins.SkinManager;
import org.alrolin.feather_remake.client.freelook.PerspectiveHandler;
import org.alrolin.feather_remake.client.freelook.PerspectiveKeybinds;
import org.alrolin.feather_remake.client.freelook.Perspectivecamera;
import org.alrolin.feather_remake.client.gui.CrashScreen;
import org.alrolin.feather_remake.client.hudmanage.FeatherHudManager;
import org.alrolin.feather_remake.client.hudmanage.config.HudConfigManager;
import org.alrolin.feather_remake.client.input.ZoomScrollHandler;
import org.alrolin.feather_remake.client.killer.CrashHandler;
import org.alrolin.feather_remake.client.motionblur.ShaderUtils;
import org.alrolin.feather_remake.client.settings.CrosshairSettings;
import org.alrolin.feather_remake.client.settings.FeatherSettings;
import org.alrolin.feather_remake.client.settings.FogSettings;
import org.alrolin.feather_remake.client.settings.FullbrightSettings;
import org.alrolin.feather_remake.client.settings.ZoomSettings;
import org.alrolin.feather_remake.client.util.LowFireWarning;
import org.alrolin.feather_remake.client.util.ZoomMod;
import org.alrolin.feather_remake.client.waypoint.WaypointScreen;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Feather_remake implements ClientModInitializer {

    public static final String MOD_ID = "feather_remake";
    public static final Logger LOGGER =
            LoggerFactory.getLogger(MOD_ID);

    /**
     * Set by the first initRuntime call, so any later call returns at once and the managers are
     * initialised a single time.
     */
    private static boolean runtimeInitialized = false;
    /**
     * Set after the first tick that reaches the shader load, so later ticks skip
     * ShaderUtils.loadIrisShaderPack.
     */
    private static boolean shadersLoaded = false;

    /**
     * Filled by registerKeybindings during onInitializeClient; the tick handler and the getters
     * read these, and they are null before that point.
     */
    private static class_304 zoomKey;
    private static class_304 openHudEditorKey;

    /**
     * Shared category built from the "feather_general" id; all three bindings below are filed
     * under it.
     */
    private static final class_304.class_11900 FEATHER_CATEGORY = class_304.class_11900.method_74698(class_2960.method_60654("feather_general"));

    private static class_304 newWaypointKey;



    @Override
    public void onInitializeClient() {
        LOGGER.info("Initializing Feather Remake (SAFE INIT)");

        HudConfigManager.initialize();
        CrashHandler.register();

        // The bindings have to exist before registerEventHandlers runs, because the tick lambda
        // dereferences them on every tick.
        registerKeybindings();

        PerspectiveKeybinds.register();
        loadAllConfigurations();
        registerEventHandlers();

        LOGGER.info("Feather Remake base initialization complete");
    }

    private static void initRuntime(class_310 client) {
        if (runtimeInitialized) return;
        runtimeInitialized = true;

        LOGGER.info("Performing runtime initialization (GL READY)");

        FeatherHudManager.init();
        SkinManager.init();
        ZoomScrollHandler.init();

        LOGGER.info("Runtime initialization complete");
    }

    private static void loadAllConfigurations() {
        CapeConfig.load();
        EntityHitboxConfig.load();
        HitColorConfig.load();
        FullbrightSettings.load();
        CrosshairSettings.load();
        ZoomSettings.load();
        TintConfig.load();
        TimeChangerConfig.load();
        FogSettings.load();
        FeatherSettings.load();
    }

    /**
     * The HUD layouts are saved first, then the config classes that were loaded at startup.
     * FeatherSettings is not in this list; HudEditorScreen saves it when a drag or resize ends.
     */
    private static void saveAllConfigurations() {
        FeatherHudManager.saveAllConfigs();
        CapeConfig.save();
        EntityHitboxConfig.save();
        HitColorConfig.save();
        FullbrightSettings.save();
        CrosshairSettings.save();
        ZoomSettings.save();
        TintConfig.save();
        TimeChangerConfig.save();
        FogSettings.save();
    }

    /**
     * Each binding gets a translation key, a key code and the shared category, and the binding
     * returned by KeyBindingHelper is kept for polling.
     */
    private static void registerKeybindings() {
        zoomKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.feather.zoom", 67, FEATHER_CATEGORY)
        );

        openHudEditorKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.feather.open_hud_editor", 74, FEATHER_CATEGORY)
        );

        newWaypointKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.feather.new_waypoint", 75, FEATHER_CATEGORY)
        );
    }

    private static void registerEventHandlers() {

        // Runtime init once the client has started (GL ready)
        ClientLifecycleEvents.CLIENT_STARTED.register(client ->
                initRuntime(client)
        );

        ClientLifecycleEvents.CLIENT_STOPPING.register(client ->
                saveAllConfigurations()
        );

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) ->
                LOGGER.info("Joined world")
        );

        // Runs after every client tick. While client.field_1687 is null it returns straight away,
        // so no keys, zoom, shader load or HUD ticks are handled.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1687 == null) return;

            PerspectiveHandler.onClientTick();
            Perspectivecamera.onClientTick();

            // The two keys are polled one after the other. If both fire in the same tick, both
            // screens are passed to method_1507, the HUD editor last.
            if (newWaypointKey.method_1436()) {
                client.method_1507(new WaypointScreen());
            }

            if (openHudEditorKey.method_1436()) {
                client.method_1507(new HudEditorScreen());
            }

            // The zoom state is set from the zoom key's method_1434 on every tick, so it is
            // refreshed continuously rather than toggled.
            ZoomMod.setZooming(zoomKey.method_1434());

            if (!shadersLoaded) {
                ShaderUtils.loadIrisShaderPack();
                shadersLoaded = true;
            }

            FeatherHudManager.tickAll();
            FullbrightSettings.tick();
        });

        // Register HUD rendering
        HudRenderCallback.EVENT.register((graphics, tickDelta) -> {
            class_310 mc = class_310.method_1551();

            // Skip if no world is loaded
            if (mc.field_1687 == null) return;

            // When mc.field_1755 is the HUD editor, the HUDs are drawn in editing mode; otherwise
            // they are drawn normally.
            boolean editing = mc.field_1755 instanceof HudEditorScreen;
            FeatherHudManager.renderAll(graphics, editing);
            LowFireWarning.render(graphics);
        });

        // Replaces the default uncaught-exception handler for every thread in the JVM, so it logs
        // the exception itself. The screen change goes through mc.execute instead of running on the
        // failing thread; an exception without a message is shown by its type.
        Thread.setDefaultUncaughtExceptionHandler((thread, t) -> {
            LOGGER.error("Uncaught exception in thread " + thread.getName(), t);
            class_310 mc = class_310.method_1551();

            // Because of this check, an exception that arrives while method_1551 gives null is
            // only logged.
            if (mc != null) {
                mc.execute(() -> {
                    mc.method_1507(new CrashScreen(
                            t.getMessage() != null ? t.getMessage() : t.toString(),
                            class_2960.method_60655("feather_remake", "textures/ui/warning.png")

                    ));
                });
            }
        });
    }

    /**
     * These return null until onInitializeClient has registered the bindings.
     */
    public static class_304 getZoomKey() { return zoomKey; }
    public static class_304 getOpenHudEditorKey() { return openHudEditorKey; }
    public static class_304 getNewWaypointKey() { return newWaypointKey; }
}
