/*
 * Saves or loads FeatherSettings and then FullbrightSettings, always in that order.
 */
package org.alrolin.feather_remake.client.settings;

public class SettingsManager {
    public static void saveAll() {
        FeatherSettings.save();
        FullbrightSettings.save();
    }

    public static void loadAll() {
        FeatherSettings.load();
        FullbrightSettings.load();
    }
}
