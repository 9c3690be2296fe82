/*
 * Immutable record of one waypoint: a name, a block position of type class_2338, a packed ARGB
 * colour, and the dimension and server strings that WaypointRenderer and WaypointManager filter
 * on. Each colour getter unpacks one 8-bit channel into the 0 to 1 range that WaypointBeamRenderer
 * takes.
 */
package org.alrolin.feather_remake.client.waypoint;

import java.io.Serializable;

import net.minecraft.class_2338;

public class Waypoint implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;
    private final class_2338 pos;
    private final int color; // ARGB
    private final String dimension;
    private final String serverId;

    public Waypoint(String name, class_2338 pos, int color, String dimension, String serverId) {
        this.name = name;
        this.pos = pos;
        this.color = color;
        this.dimension = dimension;
        this.serverId = serverId;
    }

    public String getName() {
        return name;
    }

    public class_2338 getPos() {
        return pos;
    }

    public int getColor() {
        return color;
    }

    public String getDimension() {
        return dimension;
    }

    public String getServerId() {
        return serverId;
    }

    /**
     * Shift then mask isolates one byte; for 0xFFFF8000 red is 255/255 = 1.0, while getGreen gives
     * 128/255, about 0.50.
     */
    public float getRed() {
        return ((color >> 16) & 0xFF) / 255f;
    }

    public float getGreen() {
        return ((color >> 8) & 0xFF) / 255f;
    }

    public float getBlue() {
        return (color & 0xFF) / 255f;
    }

    /**
     * The mask after the shift drops the sign bits, so an opaque colour such as 0xFF000000 still
     * yields 1.0 rather than a negative value.
     */
    public float getAlpha() {
        return ((color >> 24) & 0xFF) / 255f;
    }

    @Override
    public String toString() {
        return "Waypoint{" +
                "name='" + name + '\'' +
                ", pos=" + pos +
                ", color=" + String.format("#%08X", color) +
                ", dimension='" + dimension + '\'' +
                ", serverId='" + serverId + '\'' +
                '}';
    }
}
