/*
 * On each tick, acts only when PerspectiveMod.isEnabled() changes. Turning on stores the current
 * perspective and sets field_26665, and turning off restores the stored one. Ticks without
 * field_1724 leave wasEnabled untouched, so a change waits until field_1724 is set.
 */
package org.alrolin.feather_remake.client.freelook;

import net.minecraft.class_310;
import net.minecraft.class_5498;

public class Perspectivecamera {
    private static class_5498 previousPerspective = class_5498.field_26664;
    private static boolean wasEnabled = false;

    public static void onClientTick() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        boolean enabled = PerspectiveMod.isEnabled();

        if (enabled && !wasEnabled) {
            previousPerspective = mc.field_1690.method_31044();
            mc.field_1690.method_31043(class_5498.field_26665);
        } else if (!enabled && wasEnabled) {
            mc.field_1690.method_31043(previousPerspective);
        }

        wasEnabled = enabled;
    }
}
