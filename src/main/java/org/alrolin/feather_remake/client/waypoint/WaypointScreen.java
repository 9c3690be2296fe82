/*
 * Form for creating a waypoint: text fields for name, x, y, z and hex colour, prefilled from the
 * player's position, plus Save, Waypoint List and Cancel buttons drawn by the nested SodiumButton.
 * method_25426 creates the fields and buttons, and method_25394 draws the backdrop and labels at
 * matching offsets before the widgets. saveWaypoint parses the fields into a Waypoint tagged with
 * the current dimension and server id and hands it to WaypointManager. The field references stay
 * null until method_25426 runs, and method_25402 dereferences them.
 */
package org.alrolin.feather_remake.client.waypoint;

import net.minecraft.class_11909;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_9848;

public class WaypointScreen extends class_437 {
    private class_342 nameField;
    private class_342 xField;
    private class_342 yField;
    private class_342 zField;
    private class_342 colorField;

    public WaypointScreen() {
        super(class_2561.method_43470("New Waypoint"));
    }

    /**
     * Button with its own flat look: a dark fill that lightens under the mouse, a one-pixel white
     * line along the top while hovered, and a centred white label.
     */
    public static class SodiumButton extends class_4185 {

        public SodiumButton(int x, int y, int w, int h, class_2561 msg, class_4185.class_4241 press) {
            super(x, y, w, h, msg, press, field_40754);
        }

        /**
         * Read once when each button is constructed.
         */
        class_327 mcfont = class_310.method_1551().field_1772;

        public void method_48579(class_332 gfx, int mouseX, int mouseY, float delta) {
            // Bounds are inclusive on every side, so an 80-wide button at x 200 counts as hovered
            // from 200 through 280.
            boolean hovered = mouseX >= this.method_46426() && mouseX <= this.method_46426() + this.method_25368() && mouseY >= this.method_46427() && mouseY <= this.method_46427() + this.method_25364();
            int bg = hovered ? 0xFF444444 : 0xFF2B2B2B;
            gfx.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + this.method_25368(), this.method_46427() + this.method_25364(), bg);

            if (hovered) {
                gfx.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + this.method_25368(), this.method_46427() + 1, 0xFFFFFFFF);
            }

            // Label is centred on the button's middle and placed 6 pixels below its top, which
            // fits the 20-pixel height used for every button here.
            gfx.method_25300(mcfont, this.method_25369().getString(), this.method_46426() + this.method_25368() / 2, this.method_46427() + 6, class_9848.method_61324(255, 255, 255, 255));
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        boolean clicked = false;

        // Compound |= on booleans evaluates every right-hand side, so each field receives the
        // click even after an earlier one reports it handled.
        clicked |= nameField.method_25402(click, doubleClick);
        clicked |= xField.method_25402(click, doubleClick);
        clicked |= yField.method_25402(click, doubleClick);
        clicked |= zField.method_25402(click, doubleClick);
        clicked |= colorField.method_25402(click, doubleClick);

        // Super runs after all five fields, and its result is combined with theirs.
        return super.method_25402(click, doubleClick) || clicked;
    }


    @Override
    protected void method_25426() {
        int panelWidth = 250;
        // Panel is 250 wide and centred; with a screen width of 480, px is 115 and the fields
        // start at x 195.
        int px = (this.field_22789 - panelWidth) / 2;
        // Panel top is 110 above the vertical middle; rows follow in 30-pixel steps from py + 40,
        // and method_25394 repeats these offsets for its labels.
        int py = this.field_22790 / 2 - 110;

        int fieldWidth = 150;
        int fieldHeight = 20;
        int fieldX = px + 80;

        // Falls back to class_2338.field_10980 when there is no player.
        class_2338 pos = class_310.method_1551().field_1724 != null
                ? class_310.method_1551().field_1724.method_24515()
                : class_2338.field_10980;

        nameField = addField("Waypoint", fieldX, py + 40, fieldWidth);

        xField = addField(String.valueOf(pos.method_10263()), fieldX, py + 70, fieldWidth);
        yField = addField(String.valueOf(pos.method_10264()), fieldX, py + 100, fieldWidth);
        zField = addField(String.valueOf(pos.method_10260()), fieldX, py + 130, fieldWidth);

        // Six hex digits by default; saveWaypoint adds the alpha byte.
        colorField = addField("FF0000", fieldX, py + 160, fieldWidth);

        this.method_37063(new SodiumButton(this.field_22789 / 2 - 40, py + 200, 80, 20,
                class_2561.method_43470("Save"), btn -> saveWaypoint()));

        this.method_37063(new SodiumButton(this.field_22789 / 2 - 60, py + 230, 120, 20,
                class_2561.method_43470("Waypoint List"),
                btn -> class_310.method_1551().method_1507(new WaypointListScreen(this))));

        this.method_37063(new SodiumButton(this.field_22789 / 2 - 40, py + 260, 80, 20,
                class_2561.method_43470("Cancel"),
                btn -> class_310.method_1551().method_1507(null)));
    }

    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {}

    /**
     * Builds a 20-high text field holding the given text, registers it with method_37063 and
     * returns it so saveWaypoint can read it later.
     */
    private class_342 addField(String defaultValue, int x, int y, int w) {
        class_342 box = new class_342(this.field_22793, x, y, w, 20, class_2561.method_43470(""));
        box.method_1852(defaultValue);
        box.method_1858(false);
        box.method_1868(0xFFFFFFFF);

        box.method_1860(0xFFAAAAAA);
        this.method_37063(box);
        return box;
    }

    private void saveWaypoint() {
        try {
            String name = nameField.method_1882();
            int x = Integer.parseInt(xField.method_1882());
            int y = Integer.parseInt(yField.method_1882());
            int z = Integer.parseInt(zField.method_1882());
            // Parsed as hex and forced opaque, so "FF0000" becomes 0xFFFF0000; an eight-digit
            // value of 80000000 or more exceeds int, throws and ends in the error message.
            int color = Integer.parseInt(colorField.method_1882(), 16) | 0xFF000000;

            // A null world throws here and is caught below like bad input.
            String dimension = class_310.method_1551().field_1687.method_27983().method_29177().toString();
            String server = WaypointUtils.getCurrentServerId();

            Waypoint wp = new Waypoint(name, new class_2338(x, y, z), color, dimension, server);
            WaypointManager.addWaypoint(wp);

            class_310.method_1551().method_1507(null);
        } catch (Exception e) {
            if (class_310.method_1551().field_1724 != null) {
                class_310.method_1551().field_1724.method_7353(class_2561.method_43470("Invalid input!"), true);
            }
        }
    }

    @Override
    public void method_25394(class_332 gfx, int mouseX, int mouseY, float delta) {
        // Full-screen gradient backdrop; method_25420 is overridden with an empty body, so this is
        // the only background.
        gfx.method_25296(0, 0, this.field_22789, this.field_22790, 0xAA000000, 0xDD000000);

        int panelWidth = 250;
        int px = (this.field_22789 - panelWidth) / 2;
        int py = this.field_22790 / 2 - 110;

        gfx.method_25300(field_22793, "Create Waypoint", field_22789 / 2, py + 10, 0xFFFFFFFF);

        gfx.method_25303(field_22793, "Name:", px + 20, py + 40, 0xFFAAAAAA);
        gfx.method_25303(field_22793, "X:", px + 20, py + 70, 0xFFAAAAAA);
        gfx.method_25303(field_22793, "Y:", px + 20, py + 100, 0xFFAAAAAA);
        gfx.method_25303(field_22793, "Z:", px + 20, py + 130, 0xFFAAAAAA);
        gfx.method_25303(field_22793, "Color HEX:", px + 20, py + 160, 0xFFAAAAAA);

        // Widgets are drawn last, over the backdrop and labels.
        super.method_25394(gfx, mouseX, mouseY, delta);
    }

}
