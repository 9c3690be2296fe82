package net.minecraft;

import java.util.UUID;

/** Stand-in for the game's entity: plain data (id, name, position, angles, size) that a run or a test sets. */
public class class_1297 {
    private static int nextId = 1;
    private final int id = nextId++;
    protected String name;
    protected UUID uuid;
    public double x;
    public double y;
    public double z;
    public float yaw;
    public float pitch;
    public float width = 0.6f;
    public float height = 1.8f;
    public boolean sprinting;
    public int fireTicks;

    public class_1297(String name) {
        this.name = name;
        // The UUID is built from the name, so entities with equal names share one; the game gives
        // a new entity a random UUID.
        this.uuid = UUID.nameUUIDFromBytes(name.getBytes());
    }

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public class_2561 method_5476() {
        return class_2561.method_43470(name);
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public float method_5791() {
        return yaw;
    }

    public boolean method_5624() {
        return sprinting;
    }

    public boolean method_5809() {
        // Only the fire ticks count here, while the game also checks fire immunity and the synced
        // burning flag.
        return fireTicks > 0;
    }

    public int method_20802() {
        return fireTicks;
    }

    public void method_20803(int ticks) {
        fireTicks = ticks;
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public class_238 method_5829() {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }
}
