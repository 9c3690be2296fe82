/*
 * A vertical strip of server icons, one per addServer call, each with a status dot chosen from its
 * online flag. Clicking an icon builds a class_642 entry and an address from that server's name
 * and ip and passes them to class_412.method_36877. Drawing and clicking walk the list in the same
 * order with the same 28px row step, so their rectangles line up. The widget's height is
 * recomputed from the list size on every draw.
 */
package org.alrolin.feather_remake.client.gui.element;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_10799;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_412;
import net.minecraft.class_6382;
import net.minecraft.class_639;
import net.minecraft.class_642;

public class SidebarWidget extends class_339 {

    /**
     * Insertion order is display order, top to bottom, and duplicates are kept as separate rows.
     */
    private final List<ServerEntry> servers = new ArrayList<>();
    private final int iconSize = 20; // server icon size
    private final int gap = 8;       // 8px space between servers

    public SidebarWidget(int y) {
        // width 80, height dynamically set later
        super(0, y, 80, 0, class_2561.method_43473());
    }

    public void addServer(class_2960 icon, String name, String ip, boolean online) {
        servers.add(new ServerEntry(icon, name, ip, online));
    }

    @Override
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Update height dynamically: 20px icon + 8px gap per server
        this.field_22759 = servers.size() * (iconSize + gap);

        class_2960 sidebarTex = class_2960.method_60655("feather_remake", "textures/servers/serverback.png");
        // The background starts 3px above the widget and is iconSize wide, not the 80 given to the
        // constructor.
        context.method_25290(
                class_10799.field_56883,
                sidebarTex,
                method_46426(), method_46427()- 3,
                0, 0,
                iconSize, method_25364(),
                iconSize, method_25364()
        );

        // Render each server
        int yOff = method_46427();
        for (ServerEntry entry : servers) {
            // Server icon
            context.method_25290(
                    class_10799.field_56883,
                    entry.icon,
                    method_46426() + 2, yOff,
                    0, 0,
                    iconSize, iconSize,
                    iconSize, iconSize
            );

            // Online status dot
            int dotSize = 6;
            // The 6px dot overlaps the icon's bottom-right area: it starts 19px from the widget's
            // left edge, and its bottom lines up with the icon's bottom.
            int dotX = method_46426() + iconSize - 1;
            int dotY = yOff + iconSize - dotSize;

            class_2960 dotTex = entry.online
                    ? class_2960.method_60655("feather_remake", "textures/servers/dot2.png")
                    : class_2960.method_60655("feather_remake", "textures/servers/dot1.png");

            context.method_25290(class_10799.field_56883,
                    dotTex,
                    dotX, dotY,
                    0, 0,
                    dotSize, dotSize,
                    dotSize, dotSize);

            // Move Y for next server including 8px gap
            yOff += iconSize + gap;
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();

        int yOff = method_46427();
        for (ServerEntry entry : servers) {
            int x1 = method_46426() + 2;
            int y1 = yOff;
            int x2 = x1 + iconSize;
            int y2 = y1 + iconSize;

            // Bounds are inclusive and cover only the icon. For example, the third server spans y
            // + 56 to y + 76, so clicks in the 8px gaps or outside x + 2 to x + 22 match nothing
            // and end with false.
            if (mouseX >= x1 && mouseX <= x2 && mouseY >= y1 && mouseY <= y2) {
                connectToServer(entry);
                return true;
            }

            // Add gap for the hitbox as well
            yOff += iconSize + gap;
        }

        return false;
    }
    @Override
    protected void method_47399(class_6382 narrationElementOutput) {
        // No narration support
    }


    /**
     * The current screen (mc.field_1755) is passed along with the parsed address, and the same ip
     * string serves as the entry's address and as the text that is parsed.
     */
    private void connectToServer(ServerEntry entry) {
        class_310 mc = class_310.method_1551();
        class_642 server = new class_642(entry.name, entry.ip, class_642.class_8678.field_45611);
        class_639 address = class_639.method_2950(entry.ip);
        class_412.method_36877(mc.field_1755, mc, address, server, false, null);
    }

    /**
     * A fixed record of one row. Since every field is final, online only picks the dot texture
     * chosen when the server was added.
     */
    private static class ServerEntry {
        final class_2960 icon;
        final String name;
        final String ip;
        final boolean online;

        ServerEntry(class_2960 icon, String name, String ip, boolean online) {
            this.icon = icon;
            this.name = name;
            this.ip = ip;
            this.online = online;
        }
    }
}
