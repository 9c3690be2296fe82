package org.alrolin.feather_remake.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.alrolin.feather_remake.client.killer.ModIntegrityChecker;

/**
 * Shown by TitleScreenMixin instead of the title screen when ModIntegrityChecker.verifyMod() fails.
 * It cannot be closed and its only button quits, so it never opens the vanilla title screen, whose
 * init would show this screen again.
 */
public class TitleScreenError extends class_437 {

    public TitleScreenError() {
        super(class_2561.method_43470("Feather Remake Client"));
    }

    @Override
    protected void method_25426() {
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Quit Game"), btn -> class_310.method_1551().method_1592())
                .method_46434(this.field_22789 / 2 - 50, this.field_22790 / 2 + 20, 100, 20)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF202020);
        context.method_25300(this.field_22793, "Feather Remake failed its integrity check.",
                this.field_22789 / 2, this.field_22790 / 2 - 30, 0xFFFF5555);
        context.method_25300(this.field_22793, "Its name or author was changed (author: " + ModIntegrityChecker.getAuthorFromModJson() + ").",
                this.field_22789 / 2, this.field_22790 / 2 - 15, 0xFFAAAAAA);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25422() {
        return false;
    }
}
