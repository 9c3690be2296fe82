package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's texture manager: textures registered at run time, and a look-up in the
 * resources, loaded on first look-up. The game's own ("minecraft") textures are taken as present.
 */
public class class_1060 {
    private static final Map<class_2960, class_1044> REGISTERED = new HashMap<>();

    public static boolean exists(class_2960 id) {
        synchronized (REGISTERED) {
            if (REGISTERED.containsKey(id)) return true;
        }
        return id.method_12836().equals("minecraft") || class_1060.class.getClassLoader().getResource("assets/" + id.method_12836() + "/" + id.method_12832()) != null;
    }

    public void method_4616(class_2960 id, class_1044 texture) {
        synchronized (REGISTERED) {
            REGISTERED.put(id, texture);
        }
    }

    public void method_4615(class_2960 id) {
        synchronized (REGISTERED) {
            REGISTERED.remove(id);
        }
    }

    /** A texture among the resources is loaded on its first look-up, as in the game. */
    public class_1044 method_4619(class_2960 id) {
        synchronized (REGISTERED) {
            if (!REGISTERED.containsKey(id) && exists(id)) REGISTERED.put(id, new class_1044() {});
            return REGISTERED.get(id);
        }
    }
}
