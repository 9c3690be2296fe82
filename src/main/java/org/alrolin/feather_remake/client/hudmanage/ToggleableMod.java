/*
 * Contract for a switchable mod: enabled flag, per-tick update, name and icon.
 */
package org.alrolin.feather_remake.client.hudmanage;

import net.minecraft.class_2960;

public interface ToggleableMod {
    void setEnabled(boolean enabled);

    boolean isEnabled();

    void tick();

    String getName();

    class_2960 getIcon();
}
