package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

/** Stand-in for the game's scoreboard: objectives by display slot. */
public class class_269 {
    private final Map<class_8646, class_266> slots = new EnumMap<>(class_8646.class);

    public class_266 method_1189(class_8646 slot) {
        return slots.get(slot);
    }

    public void method_1158(class_8646 slot, class_266 objective) {
        slots.put(slot, objective);
    }
}
