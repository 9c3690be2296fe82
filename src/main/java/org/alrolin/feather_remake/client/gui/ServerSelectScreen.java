package org.alrolin.feather_remake.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_412;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_639;
import net.minecraft.class_642;

/**
 * Lists the partner servers, the same ones as the title screen's sidebar; a button connects to its
 * server the way SidebarWidget does.
 */
public class ServerSelectScreen extends class_437 {

    /**
     * Name and address of each partner server.
     */
    private static final String[][] SERVERS = {
            {"universalmc", "Universalmc.fun"},
            {"fakepixel", "mc.fakepixel.fun"},
            {"firemc", "play.firemc.fun"},
            {"2b2t", "2b2t.org"},
            {"paradise", "Pvpparadise.net"},
            {"pvplegacy", "play.pvplegacy.net"}
    };

    public ServerSelectScreen() {
        super(class_2561.method_43470("Partner Servers"));
    }

    @Override
    protected void method_25426() {
        // Rows are 24 px apart, the list centred vertically, with Done one row below the last.
        int top = this.field_22790 / 2 - SERVERS.length * 24 / 2;
        for (int i = 0; i < SERVERS.length; i++) {
            String name = SERVERS[i][0];
            String ip = SERVERS[i][1];
            this.method_37063(class_4185.method_46430(class_2561.method_43470(name + " (" + ip + ")"), btn -> connect(name, ip))
                    .method_46434(this.field_22789 / 2 - 100, top + i * 24, 200, 20)
                    .method_46431());
        }

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), btn -> this.method_25419())
                .method_46434(this.field_22789 / 2 - 50, top + SERVERS.length * 24 + 10, 100, 20)
                .method_46431());
    }

    private void connect(String name, String ip) {
        class_642 server = new class_642(name, ip, class_642.class_8678.field_45611);
        class_639 address = class_639.method_2950(ip);
        class_412.method_36877(this, this.field_22787, address, server, false, null);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2,
                this.field_22790 / 2 - SERVERS.length * 24 / 2 - 20, 0xFFFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
