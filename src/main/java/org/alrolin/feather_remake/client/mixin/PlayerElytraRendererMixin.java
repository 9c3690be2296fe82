package org.alrolin.feather_remake.client.mixin;

import java.util.List;

import net.minecraft.class_10042;
import net.minecraft.class_1309;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.minecraft.class_591;
import net.minecraft.class_922;
import net.minecraft.class_979;

import org.alrolin.feather_remake.client.cosmetics.CustomElytraLayer;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_922.class)
public abstract class PlayerElytraRendererMixin<T extends class_1309, S extends class_10042, M extends class_583<? super S>> {

    @Final
    @Shadow
    protected List<class_3887<?, ?>> field_4738;

    @Shadow
    protected M field_4737;

    @Shadow
    protected abstract boolean method_4046(class_3887<?, ?> layer);

    /**
     * Runs at the end of the constructor, once for each renderer instance.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void feather$replaceElytra(class_5617.class_5618 context, M model, float shadowRadius, CallbackInfo ci) {
        // Only renderers whose model is a class_591 get the replacement. All others keep their
        // layers.
        if (!(model instanceof class_591)) return;

        // The vanilla elytra layer is removed, so only the custom one is drawn.
        field_4738.removeIf(layer -> layer instanceof class_979);

        // The cast requires this renderer to also be a class_3883 at runtime.
        this.method_4046(new CustomElytraLayer(
                (class_3883) (Object) this,
                context.method_32170()
        ));
    }

    /**
     * The player renderer adds its own layers after this constructor returns, the vanilla elytra among
     * them, so a player renderer refuses that layer when it is added.
     */
    @Inject(method = "method_4046", at = @At("HEAD"), cancellable = true)
    private void feather$skipVanillaElytra(class_3887<?, ?> layer, CallbackInfoReturnable<Boolean> cir) {
        if (layer instanceof class_979 && field_4737 instanceof class_591) cir.setReturnValue(false);
    }
}
