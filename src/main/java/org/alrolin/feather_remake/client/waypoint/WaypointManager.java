/*
 * Holds the one in-memory waypoint list and the on/off flag, loading both from
 * featherwaypoints.json under the user's home directory when the class is first used. Each mutator
 * changes the list or flag first, then calls saveWaypoints, which rewrites the whole file.
 * WaypointSettings.enabled is set equal to enabled on load and in setEnabled, and WaypointRenderer
 * reads that copy.
 */
package org.alrolin.feather_remake.client.waypoint;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class WaypointManager {
    /**
     * Shared by reference: getWaypoints returns this list itself, so callers see later changes,
     * and edits made through it are not saved.
     */
    private static final List<Waypoint> waypoints = new ArrayList<>();
    private static boolean enabled = false;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File dataDir = new File(System.getProperty("user.home"), ".feather_remake");
    private static final File waypointFile = new File(dataDir, "featherwaypoints.json");

    static {
        // The directory exists before the first load or save; with no file yet, loadWaypoints
        // leaves the list empty and enabled false.
        if (!dataDir.exists()) {
            dataDir.mkdirs();
        }
        loadWaypoints();
        WaypointSettings.enabled = enabled;
    }

    public static void removeWaypoint(Waypoint wp) {
        waypoints.remove(wp);
        saveWaypoints();
    }


    public static void addWaypoint(Waypoint waypoint) {
        waypoints.add(waypoint);
        saveWaypoints();
    }

    public static List<Waypoint> getWaypoints() {
        return waypoints;
    }

    /**
     * Both filters build new lists, so callers can keep or change them without touching the stored
     * waypoints.
     */
    public static List<Waypoint> getWaypointsForServer(String serverId) {
        return waypoints.stream()
                .filter(wp -> wp.getServerId().equals(serverId))
                .collect(Collectors.toList());
    }

    public static List<Waypoint> getWaypointsForServerAndDimension(String serverId, String dimension) {
        return waypoints.stream()
                .filter(wp -> wp.getServerId().equals(serverId) && wp.getDimension().equals(dimension))
                .collect(Collectors.toList());
    }

    public static void removeWaypointsForServer(String serverId) {
        waypoints.removeIf(wp -> wp.getServerId().equals(serverId));
        saveWaypoints();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
        WaypointSettings.enabled = value;
        saveWaypoints();
    }

    /**
     * FileWriter replaces the file's contents; an IOException is only printed, so the in-memory
     * change stays even when the file is not written.
     */
    public static void saveWaypoints() {
        try (Writer writer = new FileWriter(waypointFile)) {
            WaypointData data = new WaypointData();
            data.enabled = enabled;
            data.waypoints = waypoints;
            GSON.toJson(data, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void loadWaypoints() {
        // With no file, the current list and flag stay as they are.
        if (!waypointFile.exists()) return;

        try (Reader reader = new FileReader(waypointFile)) {
            WaypointData data = GSON.fromJson(reader, WaypointData.class);
            if (data != null) {
                waypoints.clear();
                // A file with no waypoints array loads as an empty list; a parse error throws
                // before clear, leaving the previous list in place.
                waypoints.addAll(data.waypoints != null ? data.waypoints : new ArrayList<>());
                enabled = data.enabled;
                WaypointSettings.enabled = enabled;
            }
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
        }
    }

    private static class WaypointData {
        /**
         * Default true stands when a saved file lacks the enabled field, unlike the manager's own
         * starting value of false.
         */
        boolean enabled = true;
        List<Waypoint> waypoints = new ArrayList<>();
    }
}
