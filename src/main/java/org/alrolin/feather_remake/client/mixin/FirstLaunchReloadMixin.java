/*
 * Intercepts the first request to open a class_442 screen and opens a LoadingScreen instead. The
 * callback given to LoadingScreen starts method_1521. When the returned future completes, it
 * queues opening a new class_442 through mc.execute.
 */
package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_442;

import org.alrolin.feather_remake.client.gui.LoadingScreen;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public class FirstLaunchReloadMixin {
    /**
     * Set before anything is reopened, so the LoadingScreen (not a class_442) and the later
     * class_442 both pass through this hook. The flag is per instance, so the intercept happens
     * once for each class_310 object.
     */
    private boolean shownLoadingScreen = false;

    @Inject(method = "method_1507(Lnet/minecraft/class_437;)V", at = @At("HEAD"), cancellable = true)
    private void onSetScreen(class_437 screen, CallbackInfo ci) {
        class_310 mc = (class_310) (Object) this;
        
        // Intercept the first title screen: show the loading screen while resources reload, then open the title screen
        if (!shownLoadingScreen && screen instanceof class_442) {
            shownLoadingScreen = true;
            ci.cancel();
            
            mc.method_1507(new LoadingScreen(() -> {
                mc.method_1521().thenRun(() -> {
                    mc.execute(() -> mc.method_1507(new class_442()));
                });
            }));
        }
    }
}
