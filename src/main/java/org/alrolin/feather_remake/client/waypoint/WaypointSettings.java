/*
 * Shared on/off flag, mirrored by WaypointManager and read by WaypointRenderer every frame.
 */
package org.alrolin.feather_remake.client.waypoint;

public class WaypointSettings {
    public static boolean enabled = false;
}
