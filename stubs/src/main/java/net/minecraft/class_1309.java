package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the game's living entity: health, equipment, effects and body yaw. */
public class class_1309 extends class_1297 {
    public float health = 20f;
    public float maxHealth = 20f;
    public float field_6283;
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final List<class_1293> effects = new ArrayList<>();

    public class_1309(String name) {
        super(name);
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return maxHealth;
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public Collection<class_1293> method_6026() {
        return getActiveEffects();
    }

    /** Mixin target: the active effects. */
    public Collection<class_1293> getActiveEffects() {
        return effects;
    }

    public boolean method_6016(class_1291 type) {
        return effects.removeIf(e -> e.method_5579() == type);
    }

    public boolean method_6092(class_1293 effect) {
        // This always appends and returns true, but the game merges an existing effect of the same
        // type and can refuse one.
        effects.add(effect);
        return true;
    }
}
