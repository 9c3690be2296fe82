/*
 * Holds one static instance of each HUD element and drives them all through a single registry list
 * that the first init call fills. Until init runs the list is empty, so renderAll, tickAll,
 * saveAllConfigs and the enable and disable calls do nothing. init loads each element's config,
 * then initializes CPS tracking, then applies each element's preset, so any value a preset sets
 * wins over the config's value for that field. Toggling by id saves that element's config at once,
 * while saveAllConfigs writes every config together.
 */
package org.alrolin.feather_remake.client.hudmanage;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;

import org.alrolin.feather_remake.client.hudmanage.config.HudConfigManager;
import org.alrolin.feather_remake.client.input.CpsTracker;
import org.alrolin.feather_remake.client.util.ArmorHud;
import org.alrolin.feather_remake.client.util.BiomeHud;
import org.alrolin.feather_remake.client.util.ClockHud;
import org.alrolin.feather_remake.client.util.ComboHud;
import org.alrolin.feather_remake.client.util.CompassHud;
import org.alrolin.feather_remake.client.util.CoordinatesHud;
import org.alrolin.feather_remake.client.util.CpsHud;
import org.alrolin.feather_remake.client.util.FpsHud;
import org.alrolin.feather_remake.client.util.InventoryHud;
import org.alrolin.feather_remake.client.util.JadeHud;
import org.alrolin.feather_remake.client.util.KeystrokesHud;
import org.alrolin.feather_remake.client.util.LocalTimeHud;
import org.alrolin.feather_remake.client.util.MiniMapHud;
import org.alrolin.feather_remake.client.util.MousePointerHud;
import org.alrolin.feather_remake.client.util.PingHud;
import org.alrolin.feather_remake.client.util.PotionHud;
import org.alrolin.feather_remake.client.util.ScoreboardHud;
import org.alrolin.feather_remake.client.util.SprintHud;
import org.alrolin.feather_remake.client.util.TargetHealthHud;
import org.alrolin.feather_remake.client.util.TpsHud;

public class FeatherHudManager {
    /**
     * The order of this list is the order in which elements are rendered, ticked and saved; all
     * twenty instances below are added except the MAP_HUD alias, so the minimap is never handled
     * twice.
     */
    private static final List<HudElement> HUDS = new ArrayList<>();
    public static final BiomeHud BIOME_HUD = new BiomeHud();
    public static final PingHud PING_HUD = new PingHud();
    public static final PotionHud POTION_HUD = new PotionHud();
    public static final FpsHud FPS_HUD = new FpsHud();
    public static final ClockHud CLOCK_HUD = new ClockHud();
    public static final ArmorHud ARMOR_HUD = new ArmorHud();
    public static final CpsHud CPS_HUD = new CpsHud();
    public static final CoordinatesHud COORDINATES_HUD = new CoordinatesHud();
    public static final KeystrokesHud KEYSTROKES_HUD = new KeystrokesHud();
    public static final CompassHud COMPASS_HUD = new CompassHud();
    public static final SprintHud SPRINT_HUD = new SprintHud();
    /**
     * MAP_HUD is the same minimap as MINI_MAP_HUD: two instances would share one config file and
     * one card name.
     */
    public static final MiniMapHud MINI_MAP_HUD = new MiniMapHud();
    public static final MiniMapHud MAP_HUD = MINI_MAP_HUD;
    public static final TpsHud TPS_HUD = new TpsHud();
    public static final TargetHealthHud HEALTH_HUD = new TargetHealthHud();
    public static final MousePointerHud MOUSE_POINTER_HUD = new MousePointerHud();
    public static final JadeHud JADE_HUD = new JadeHud();
    public static final ScoreboardHud SCOREBOARD_HUD = new ScoreboardHud();
    public static final InventoryHud INVENTORY_HUD = new InventoryHud();
    public static final LocalTimeHud LOCAL_TIME_HUD = new LocalTimeHud();
    public static final ComboHud COMBO_HUD = new ComboHud();

    /**
     * Guards init so that a second call returns without adding duplicate entries or reloading
     * files.
     */
    private static boolean initialized = false;

    public static void init() {
        if (!initialized) {
            initialized = true;
            HUDS.add(PING_HUD);
            HUDS.add(COORDINATES_HUD);
            HUDS.add(POTION_HUD);
            HUDS.add(KEYSTROKES_HUD);
            HUDS.add(FPS_HUD);
            HUDS.add(JADE_HUD);
            HUDS.add(CPS_HUD);
            HUDS.add(ARMOR_HUD);
            HUDS.add(BIOME_HUD);
            HUDS.add(CLOCK_HUD);
            HUDS.add(COMPASS_HUD);
            HUDS.add(MINI_MAP_HUD);
            HUDS.add(SPRINT_HUD);
            HUDS.add(SCOREBOARD_HUD);
            HUDS.add(TPS_HUD);
            HUDS.add(HEALTH_HUD);
            HUDS.add(MOUSE_POINTER_HUD);
            HUDS.add(INVENTORY_HUD);
            HUDS.add(LOCAL_TIME_HUD);
            HUDS.add(COMBO_HUD);

            // Each element gets back its saved config, then its preset.
            for (HudElement hud : HUDS) {
                HudConfigManager.loadConfig(hud);
            }

            CpsTracker.initialize();

            for (HudElement hud : HUDS) {
                HudPresetManager.load(hud);
            }
        }
    }


    public static void renderAll(class_332 graphics, boolean editing) {
        class_310 mc = class_310.method_1551();
        // Converts the raw cursor position from window pixels to scaled GUI units by multiplying
        // by scaled width over window width; for example, x 1000 in a 1920-pixel window scaled to
        // 960 becomes 500.
        double mouseX = mc.field_1729.method_1603() * mc.method_22683().method_4486() / mc.method_22683().method_4489();
        double mouseY = mc.field_1729.method_1604() * mc.method_22683().method_4502() / mc.method_22683().method_4506();

        for (HudElement hud : HUDS) {
            // A hidden element is still drawn in the editor, so it can be found there.
            if (editing || hud.isVisible()) {
                // Every element receives the same scaled cursor position computed above.
                hud.render(graphics, editing, mouseX, mouseY);
            }
        }
    }

    /**
     * Returns the live registry rather than a copy, so adding or removing through it changes what
     * is rendered, ticked and saved; getRegisteredHuds returns the same list.
     */
    public static List<HudElement> getHuds() {
        return HUDS;
    }


    /**
     * Ticks every registered element, whether or not it is visible or enabled.
     */
    public static void tickAll() {
        for (HudElement hud : HUDS) {
            hud.tick();
        }
    }

    public static ArmorHud getArmorHud() {
        return ARMOR_HUD;
    }

    public static List<HudElement> getRegisteredHuds() {
        return HUDS;
    }

    public static CpsHud getCpsHud() {
        return CPS_HUD;
    }

    /**
     * Writes only config files; preset files are not touched here.
     */
    public static void saveAllConfigs() {
        for (HudElement hud : HUDS) {
            HudConfigManager.saveConfig(hud);
        }
    }

    /**
     * An id that matches no element changes nothing and saves nothing.
     */
    public static void enableHud(String id) {
        setHudEnabled(id, true);
    }

    public static void disableHud(String id) {
        setHudEnabled(id, false);
    }

    /**
     * The change is saved at once, so a card's toggle is kept after a restart.
     */
    private static void setHudEnabled(String id, boolean enabled) {
        // Every element with a matching id is changed, not just the first.
        for (HudElement hud : HUDS) {
            if (hud.getId().equals(id)) {
                hud.setEnabled(enabled);
                HudConfigManager.saveConfig(hud);
            }
        }
    }

}
