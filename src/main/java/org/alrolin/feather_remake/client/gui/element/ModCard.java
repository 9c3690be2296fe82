/*
 * A fixed 117 by 71 card widget that shows a label, a centered icon, an on/off toggle and a gear.
 * The on/off state is read and written only through the getter and setter it is given. Drawing and
 * clicking each compute the same toggle and gear rectangles from the card's position and size, so
 * a layout change must be made in both methods. A gear click opens a HUD config screen when a
 * HudElement was given, otherwise the screen from withConfigScreen. Subclasses add drawing through
 * renderExtra or replace the click handling.
 */
package org.alrolin.feather_remake.client.gui.element;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_10799;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_6382;

import org.alrolin.feather_remake.client.hudmanage.BaseHudConfigScreen;
import org.alrolin.feather_remake.client.hudmanage.HudElement;

public class ModCard extends class_339 {
    /**
     * The click handler returns false at once when this is false, but the draw method does not
     * read it.
     */
    private boolean visible = true;

    private static final class_2960 CARD_BG = class_2960.method_60655("feather_remake", "textures/gui/bgmc.png");
    private static final class_2960 GEAR_ICON = class_2960.method_60655("feather_remake", "textures/gui/gear.png");
    private static final class_2960 TOGGLE_ENABLED = class_2960.method_60655("feather_remake", "textures/gui/on.png");
    private static final class_2960 TOGGLE_DISABLED = class_2960.method_60655("feather_remake", "textures/gui/off.png");
    private static final class_2960 TOGGLE_ENABLED_HOVER = class_2960.method_60655("feather_remake", "textures/gui/on1.png");
    private static final class_2960 TOGGLE_DISABLED_HOVER = class_2960.method_60655("feather_remake", "textures/gui/off1.png");
    private static final class_2960 HOVER_GLOW = class_2960.method_60655("feather_remake", "textures/gui/glow.png");

    class_327 font = class_310.method_1551().field_1772;

    private final class_2960 icon;
    private final String label;
    public final Supplier<Boolean> getter;
    public final Consumer<Boolean> setter;
    public final HudElement hudElement;

    public final String category;

    private Supplier<class_437> configScreenSupplier;

    public ModCard(int x, int y,
                   class_2960 icon,
                   String label,
                   Supplier<Boolean> getter,
                   Consumer<Boolean> setter,
                   String category) {
        this(x, y, icon, label, getter, setter, null, category);
    }

    // Constructor with HUD element + category
    public ModCard(int x, int y,
                   class_2960 icon,
                   String label,
                   Supplier<Boolean> getter,
                   Consumer<Boolean> setter,
                   HudElement hudElement,
                   String category) {
        super(x, y, 117, 71, class_2561.method_43470(label));
        this.icon = icon;
        this.label = label;
        this.getter = getter;
        this.setter = setter;
        this.hudElement = hudElement;
        // Lower-cased with the default locale, so category must not be null.
        this.category = category.toLowerCase(); // store clean category
    }

    public String getName() {
        return this.label;
    }

    /**
     * Returns this so the call can be chained after the constructor. The supplier is called again
     * on every gear click, and it is ignored whenever a HudElement was given.
     */
    public ModCard withConfigScreen(Supplier<class_437> supplier) {
        this.configScreenSupplier = supplier;
        return this;
    }


    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int toggleWidth = 90;
        int toggleHeight = 20;
        // The toggle sits 6px in from the right edge and 22px up from the bottom. For a card at
        // (0,0) it spans x 21 to 111 and y 49 to 69, the same box the click handler tests.
        int toggleX = this.method_46426() + this.field_22758 - toggleWidth - 6;
        int toggleY = this.method_46427() + this.field_22759 - 22;

        int gearX = this.method_46426() + 6;
        int gearY = this.method_46427() + this.field_22759 - 22;

        context.method_25290(
                class_10799.field_56883,
                CARD_BG,
                this.method_46426(), this.method_46427(),
                0, 0,
                this.field_22758, this.field_22759,
                this.field_22758, this.field_22759
        );

        boolean hoveringToggle = mouseX >= toggleX && mouseX <= toggleX + toggleWidth &&
                mouseY >= toggleY && mouseY <= toggleY + toggleHeight;

        // The getter is read once for each texture choice, so it runs twice every frame.
        class_2960 baseTex = getter.get() ? TOGGLE_ENABLED : TOGGLE_DISABLED;
        class_2960 hoverTex = getter.get() ? TOGGLE_ENABLED_HOVER : TOGGLE_DISABLED_HOVER;

        class_2960 texToDraw = hoveringToggle ? hoverTex : baseTex;

        context.method_25290(
                class_10799.field_56883,
                texToDraw,
                toggleX,
                toggleY,
                0, 0,
                toggleWidth,
                toggleHeight,
                toggleWidth,
                toggleHeight
        );

        context.method_25303(font, this.label, this.method_46426() + 8, this.method_46427() + 6, 0xFFAAAAAA);

        context.method_51448().pushMatrix();
        // A HudElement's own icon size overrides the 24 by 24 default. The icon is centered
        // horizontally, for example (117 - 24) / 2 = 46.5px in, and starts 18px below the top.
        int iconW = hudElement != null ? hudElement.getIconWidth() : 24;
        int iconH = hudElement != null ? hudElement.getIconHeight() : 24;

        context.method_51448().translate(this.method_46426() + (this.field_22758 - iconW) / 2f, this.method_46427() + 18);
        context.method_25290(class_10799.field_56883, icon, 0, 0, 0, 0, iconW, iconH, iconW, iconH);
        context.method_51448().popMatrix();

        context.method_51448().pushMatrix();
        // Translating to the gear's center and drawing at -8,-8 places the 16 by 16 gear exactly
        // at gearX, gearY. The push and pop keep the translation from affecting later drawing.
        context.method_51448().translate(gearX + 8, gearY + 8);
        context.method_25290(class_10799.field_56883, GEAR_ICON, -8, -8, 0, 0, 16, 16, 16, 16);
        context.method_51448().popMatrix();
        // Called last so that whatever a subclass draws lands above everything else on the card.
        this.renderExtra(context, mouseX, mouseY, delta);
    }

    /**
     * Drawn over the card last; cards with more to show override it.
     */
    public void renderExtra(class_332 context, int mouseX, int mouseY, float delta) {}

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        if (!visible) return false;

        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        int button = click.method_74245();

        int toggleWidth = 90;
        int toggleHeight = 20;
        int toggleX = this.method_46426() + this.field_22758 - toggleWidth - 6;
        int toggleY = this.method_46427() + this.field_22759 - 22;

        // Only the left button counts. The toggle is tested before the gear, so where the two
        // boxes meet (card-relative x 21 to 22, y 49 to 65) the toggle wins.
        if (button == 0 && mouseX >= toggleX && mouseX <= toggleX + toggleWidth &&
                mouseY >= toggleY && mouseY <= toggleY + toggleHeight) {

            // The new state is the inverse of what the getter reports now, and the setter decides
            // where it is stored.
            boolean newState = !getter.get();
            setter.accept(newState);

            this.method_25354(class_310.method_1551().method_1483());
            return true;
        }

        int gearX = this.method_46426() + 6;
        int gearY = this.method_46427() + this.field_22759 - 22;
        int gearSize = 16;

        if (button == 0 && mouseX >= gearX && mouseX <= gearX + gearSize &&
                mouseY >= gearY && mouseY <= gearY + gearSize) {

            // A HudElement takes priority over configScreenSupplier. With neither set, the click
            // falls through to the base handler.
            if (hudElement != null) {
                class_310.method_1551().method_1507(
                        new BaseHudConfigScreen(class_310.method_1551().field_1755, hudElement)
                );
                return true;
            } else if (configScreenSupplier != null) {
                class_310.method_1551().method_1507(configScreenSupplier.get());
                return true;
            }
        }

        // Reached for clicks outside both boxes, for buttons other than 0, and for gear clicks
        // with nothing to open.
        return super.method_25402(click, doubleClick);
    }

    protected int getIconWidth() { return 24; }
    protected int getIconHeight() { return 24; }

    @Override
    protected void method_47399(class_6382 builder) {
        this.method_37021(builder);
    }

    public static void tick() {}

    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isVisible() { return visible; }
}
