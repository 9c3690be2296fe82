package standin;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/** Base of the stand-in vanilla screens that the mod only opens: shows its title; Escape goes back to the screen it was opened from. */
public class TitledScreen extends class_437 {
    private final class_437 parent;

    protected TitledScreen(String title, class_437 parent) {
        super(class_2561.method_43470(title));
        this.parent = parent;
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(field_22793, field_22785, field_22789 / 2, 20, 0xFFFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
