package org.alrolin.feather_remake.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * A plain screen holding only its title and a Done button, so it shows what the mod adds to every
 * screen it does not skip: the corner logo ScreenMixin draws. Done and Escape close it.
 */
public class ScreenPreviewScreen extends class_437 {

    public ScreenPreviewScreen() {
        super(class_2561.method_43470("Screen Preview"));
    }

    @Override
    protected void method_25426() {
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), btn -> this.method_25419())
                .method_46434(this.field_22789 / 2 - 50, this.field_22790 - 40, 100, 20)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
