/*
 * The session is fetched anew on every render call instead of being kept from construction, so the
 * text shows whatever account the client holds at draw time; method_25426 only places the Back
 * button, and everything else is drawn text stacked around the vertical middle.
 */
package org.alrolin.feather_remake.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_320;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Profile screen opened from the profile box: shows the name and UUID of the account the game is
 * signed in with. Back and Escape return to the parent.
 */
public class LoginScreen extends class_437 {

    /**
     * Screen handed back on close; set once in the constructor.
     */
    private final class_437 parent;

    public LoginScreen(class_437 parent) {
        super(class_2561.method_43470("Profile"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Back goes through the overridden method_25419, so the button and any other close share
        // one route back to the parent.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"), btn -> this.method_25419())
                .method_46434(this.field_22789 / 2 - 50, this.field_22790 / 2 + 30, 100, 20)
                .method_46431());
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(parent);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Read each frame rather than cached in init.
        class_320 session = this.field_22787.method_1548();
        // Offsets from the middle: title at -40, name at -15, UUID at 0, Back button at +30.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 40, 0xFFFFFFFF);
        context.method_25300(this.field_22793, "Signed in as " + session.method_1676(), this.field_22789 / 2, this.field_22790 / 2 - 15, 0xFFFFFFFF);
        context.method_25300(this.field_22793, "UUID: " + session.method_44717(), this.field_22789 / 2, this.field_22790 / 2, 0xFFAAAAAA);
        // super runs after the text, so the widgets it draws go on top.
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
