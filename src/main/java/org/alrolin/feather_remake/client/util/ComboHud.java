/*
 * registerAttack is the input side, tick clears the count on damage or timeout, and render only
 * reads the combo. All three share the per-instance fields. Times are wall-clock milliseconds, so
 * the 3 second window does not depend on the tick rate.
 */
package org.alrolin.feather_remake.client.util;

import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

import org.alrolin.feather_remake.client.hudmanage.AbstractHudElement;

/**
 * Counts the player's hits in a row on one target, as "Combo: 3". Attacks come from
 * MixinLocalPlayer. The combo ends after 3 seconds without a hit, when another target is hit, or
 * when the player takes damage.
 */
public class ComboHud extends AbstractHudElement {

    private static final long COMBO_TIMEOUT = 3000;

    private int combo = 0;
    /**
     * -1 means no target has been hit yet.
     */
    private int targetId = -1;
    private long lastHitTime = 0;
    /**
     * -1 means no health has been seen yet, so the first tick only records the health and never
     * resets the combo.
     */
    private float lastHealth = -1;

    public ComboHud() {
        super(
                "combo_hud",
                "Combo",
                class_2960.method_60655("feather_remake", "textures/icons/combo.png"),
                1
        );

        setBaseSize(70, 14);
        setPosition(230, 64);
    }

    public void registerAttack(class_746 player, class_1309 target) {
        long now = System.currentTimeMillis();
        // A combo only continues on the same entity id within 3000 ms. For example, hits at 0 and
        // 2000 ms give a combo of 2, but a hit at 5500 ms starts again at 1.
        if (target.method_5628() == targetId && now - lastHitTime <= COMBO_TIMEOUT) {
            combo++;
        } else {
            combo = 1;
            targetId = target.method_5628();
        }
        lastHitTime = now;
    }

    @Override
    public void tick() {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return;

        float health = player.method_6032();
        // Any drop in health ends the combo. Healing does not.
        if (lastHealth >= 0 && health < lastHealth) {
            combo = 0;
        }
        lastHealth = health;

        // This clears an expired combo without waiting for the next hit, so the display falls back
        // to 0.
        if (combo > 0 && System.currentTimeMillis() - lastHitTime > COMBO_TIMEOUT) {
            combo = 0;
        }
    }

    @Override
    public void render(class_332 graphics, boolean isEditScreen, double mouseX, double mouseY) {
        if (!isEnabled()) return;
        if (class_310.method_1551().field_1724 == null) return;

        renderText(graphics, isEditScreen, mouseX, mouseY, "Combo: " + combo);
    }
}
