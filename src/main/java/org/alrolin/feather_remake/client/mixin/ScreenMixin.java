/*
 * Draws a logo in the bottom right corner of every class_437 screen after its method_25394
 * finishes, except on four of the mod's own screen types. LogoConfig picks one of four texture
 * paths by index, and an index outside the array falls back to the first one. The shadowed fields
 * supply the size the corner position is computed from.
 */
package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_10799;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.resources.ResourceLocation;

import org.alrolin.feather_remake.HudEditorScreen;
import org.alrolin.feather_remake.client.config.LogoConfig;
import org.alrolin.feather_remake.client.cosmetics.CapeSelectionScreen;
import org.alrolin.feather_remake.client.gui.FeatherRemakeScreen;
import org.alrolin.feather_remake.client.gui.feathertitlescreen;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_437.class)
public abstract class ScreenMixin {

    @Shadow protected int field_22789;
    @Shadow protected int field_22790;

    /**
     * The index from LogoConfig selects into this array, so the order sets the mapping: going by
     * the file names, 0 is white, 1 blue, 2 red and 3 purple.
     */
    private static final ResourceLocation[] LOGOS = {
            ResourceLocation.fromNamespaceAndPath("feather_remake", "textures/gui/white.png"),
            ResourceLocation.fromNamespaceAndPath("feather_remake", "textures/gui/blue.png"),
            ResourceLocation.fromNamespaceAndPath("feather_remake", "textures/gui/red.png"),
            ResourceLocation.fromNamespaceAndPath("feather_remake", "textures/gui/purple.png")
    };

    /**
     * The same pair is passed to the draw call both as the drawn size and as the texture size.
     */
    private static final int LOGO_WIDTH = 148;
    private static final int LOGO_HEIGHT = 50;
    private static final int PADDING = 8;

    @Inject(
            method = "method_25394(Lnet/minecraft/class_332;IIF)V",
            at = @At("TAIL")
    )
    private void injectLogo(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        class_437 self = (class_437)(Object)this;

        // Skip the mod's own screens
        if (self instanceof feathertitlescreen
                || self instanceof FeatherRemakeScreen
                || self instanceof CapeSelectionScreen
                || self instanceof HudEditorScreen) {
            return;
        }

        int index = LogoConfig.getLogoIndex();
        if (index < 0 || index >= LOGOS.length) index = 0;

        // With field_22789 at 427 and field_22790 at 240, x = 427 - 148 - 8 = 271 and y = 240 - 50
        // - 8 = 182, which leaves an 8 pixel gap to the right and bottom edges.
        int x = this.field_22789 - LOGO_WIDTH - PADDING;
        int y = this.field_22790 - LOGO_HEIGHT - PADDING;

        context.method_25290(
                class_10799.field_56883,
                LOGOS[index].toIdentifier(),
                x, y,
                0f, 0f,
                LOGO_WIDTH, LOGO_HEIGHT,
                LOGO_WIDTH, LOGO_HEIGHT
        );
    }
}
