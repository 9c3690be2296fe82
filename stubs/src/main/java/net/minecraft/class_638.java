package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the game's client world: entities, blocks, terrain height and scoreboard as plain data. */
public class class_638 extends class_1937 {
    public final List<class_1297> entities = new ArrayList<>();
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public int surfaceY = 64;
    /** The biome everywhere that {@link #biomes} does not name. */
    public class_5321<class_1959> biome = class_5321.of(class_2960.method_60656("plains"));
    public final Map<class_2338, class_5321<class_1959>> biomes = new HashMap<>();
    private final class_269 scoreboard = new class_269();
    public boolean disconnected;

    public Iterable<class_1297> method_18112() {
        return entities;
    }

    public class_1297 method_8469(int id) {
        for (class_1297 e : entities) {
            if (e.method_5628() == id) return e;
        }
        return null;
    }

    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        if (state != null) return state;
        if (pos.method_10264() < surfaceY - 1) return class_2246.field_10566.method_9564();
        if (pos.method_10264() == surfaceY - 1) return class_2246.field_10219.method_9564();
        return class_2246.field_10124.method_9564();
    }

    /**
     * The heightmap type and column are ignored, so every column has height surfaceY, unlike the
     * game.
     */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        return surfaceY;
    }

    public class_6880<class_1959> method_23753(class_2338 pos) {
        class_5321<class_1959> key = biomes.getOrDefault(pos, biome);
        return () -> java.util.Optional.of(key);
    }

    public class_269 method_8428() {
        return scoreboard;
    }

    /**
     * Only sets the flag and closes no connection.
     */
    public void method_8525(class_2561 reason) {
        disconnected = true;
    }
}
