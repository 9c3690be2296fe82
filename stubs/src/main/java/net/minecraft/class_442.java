package net.minecraft;

/** Stand-in for the game's own title screen: shows its title only. */
public class class_442 extends class_437 {
    public class_442() {
        super(class_2561.method_43470("Minecraft Title Screen"));
    }

    @Override
    public boolean method_25422() {
        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(field_22793, field_22785, field_22789 / 2, 20, 0xFFFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
