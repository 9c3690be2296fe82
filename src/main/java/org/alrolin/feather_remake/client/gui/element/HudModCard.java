/*
 * Builds a card from a HudElement: the element supplies the icon, name and enabled state, and
 * toggling is routed to FeatherHudManager by the element's id.
 */
package org.alrolin.feather_remake.client.gui.element;

import org.alrolin.feather_remake.client.hudmanage.FeatherHudManager;
import org.alrolin.feather_remake.client.hudmanage.HudElement;

/**
 * ModCard specialized for HUD elements, automatically syncs with FeatherHudManager.
 */
public class HudModCard extends ModCard {
    private final HudElement hudElement;

    public HudModCard(int x, int y, HudElement hudElement) {
        // The lambdas capture the parameter, not the field, because the field cannot be read
        // before super returns.
        super(
            x, y,
            hudElement.getIcon(),
            hudElement.getName(),
            hudElement::isEnabled,
            enabled -> {
                if (enabled) {
                    FeatherHudManager.enableHud(hudElement.getId());
                } else {
                    FeatherHudManager.disableHud(hudElement.getId());
                }
            },
            hudElement,
            "hud"
        );
        // Assigned after super, so code that runs during super cannot see this field.
        this.hudElement = hudElement;
    }

    @Override
    public String getName() {
        // Read from the element on every call, so a renamed element shows its new name.
        return hudElement.getName();
    }

    public HudElement getHudElement() {
        return hudElement;
    }
}
