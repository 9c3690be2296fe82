/*
 * Builds the server and dimension strings that new waypoints are tagged with and that stored ones
 * are filtered by.
 */
package org.alrolin.feather_remake.client.waypoint;

import net.minecraft.class_310;
import net.minecraft.class_642;

public class WaypointUtils {
    public static String getCurrentServerId() {
        class_310 client = class_310.method_1551();
        // Singleplayer ids add a suffix from method_1576 when it is non-null, else plain
        // "singleplayer"; other ids come from the class_642 data, and "unknown" covers the
        // remaining case.
        if (client.method_47392()) {
            if (client.method_1576() != null) {
                return "singleplayer_" + client.method_1576().method_27728().method_150();
            }
            return "singleplayer";
        } else {
            class_642 serverData = client.method_1558();
            if (serverData != null) {
                return serverData.field_3761 + ":" + serverData.field_3761;
            }
        }
        return "unknown";
    }

    public static String getCurrentDimension() {
        class_310 client = class_310.method_1551();
        if (client.field_1687 != null) {
            return client.field_1687.method_27983().method_29177().toString();
        }
        // Same string form WaypointRenderer compares against, or "unknown" when no world is
        // loaded.
        return "unknown";
    }
}
