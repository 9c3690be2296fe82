/*
 * Replaces the skin record that getSkin returns for the client's own player when the skin or cape
 * feature gives a texture. At HEAD, the inject checks that this entity's method_5667 value matches
 * that of mc.field_1724. It then reads the vanilla record from the shadowed method_3123 entry and
 * builds a new record with a custom body and/or cape from SkinManager and CapeManager. Any part
 * without a custom value is copied from the vanilla record. If neither part is custom, the
 * callback is not cancelled and the target method runs as usual.
 */
package org.alrolin.feather_remake.client.mixin;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_12079;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_640;
import net.minecraft.class_742;
import net.minecraft.class_8685;

import org.alrolin.feather_remake.client.cosmetics.CapeManager;
import org.alrolin.feather_remake.client.cosmetics.CapeSelectionScreen;
import org.alrolin.feather_remake.client.cosmetics.skins.SkinManager;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_742.class)
public abstract class AbstractClientPlayerMixin extends class_1657 {

    /**
     * Mixin never calls this constructor. It exists only so the class compiles against the
     * superclass constructor.
     */
    public AbstractClientPlayerMixin(class_1937 level, class_2338 pos, float yaw, GameProfile profile) {
        super(level, profile);
    }

    @Shadow
    @Nullable
    protected abstract class_640 method_3123();

    @Inject(method = "getSkin", at = @At("HEAD"), cancellable = true)
    private void feather_remake$overrideSkin(CallbackInfoReturnable<class_8685> cir) {
        class_310 mc = class_310.method_1551();
        // Only affect the local player
        if (mc.field_1724 == null || !this.method_5667().equals(mc.field_1724.method_5667())) return;

        class_640 info = this.method_3123();
        // With no entry, there is no vanilla record to copy the other parts from, so the original
        // method runs instead.
        if (info == null) return;

        // Get the original vanilla skin
        class_8685 original = info.method_52810();

        // Handle Body
        class_12079.class_12081 customSkin = null;
        if (SkinManager.isEnabled()) {
            class_2960 skinLoc = SkinManager.getSkin(this.method_5667());
            if (skinLoc != null) {
                customSkin = new class_12079.class_10726(skinLoc);
            }
        }

        // Handle Cape
        class_12079.class_12081 customCape = null;
        if (CapeSelectionScreen.isCapeEnabled()) {
            class_2960 capeLoc = CapeManager.getCape(this.method_5667());
            if (capeLoc != null) {
                customCape = new class_12079.class_10726(capeLoc);
            }
        }

        // Setting a return value cancels the original method, so this is skipped when nothing is
        // custom and vanilla's result stands. For example, with skins off and a cape found, body
        // comes from original.comp_1626() and cape comes from CapeManager.
        if (customSkin != null || customCape != null) {
            class_12079.class_12081 body = customSkin != null ? customSkin : original.comp_1626();
            class_12079.class_12081 cape = customCape != null ? customCape : original.comp_1627();
            class_12079.class_12081 elytra = original.comp_1628();
            
            class_8685 customized = new class_8685(
                body, 
                cape, 
                elytra, 
                original.comp_1629(), 
                original.comp_1630()
            );
            cir.setReturnValue(customized);
        }
    }
}
