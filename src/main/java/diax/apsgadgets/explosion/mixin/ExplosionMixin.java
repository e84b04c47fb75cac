/*
 * Intercepts method_8348 of class_1927 at its start and, when field_9187 is a class_3218, passes
 * the shadowed fields to ExplosionEngine.tryHandle; a true result cancels the rest of the original
 * method, and false lets it run unchanged.
 */
package diax.apsgadgets.explosion.mixin;

import diax.apsgadgets.explosion.engine.ExplosionEngine;

import net.minecraft.class_1297;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1927.class)
public abstract class ExplosionMixin {
    @Shadow @Final private class_1937 field_9187;
    @Shadow @Final private double field_9195;
    @Shadow @Final private double field_9192;
    @Shadow @Final private double field_9189;
    @Shadow @Final private float field_9190;
    @Shadow @Final private boolean field_9186;
    @Shadow @Final private class_1927.class_4179 field_9184;
    @Shadow @Final @Nullable private class_1297 field_9185;

    @Inject(method = "method_8348", at = @At("HEAD"), cancellable = true)
    private void aps_explosionengine$redirect(CallbackInfo ci) {
        // Any other world type skips the handler, so the original method runs.
        if (this.field_9187 instanceof class_3218 serverWorld) {
            // The double cast through Object is needed because the mixin class is not a subtype of
            // class_1927 at compile time.
            class_1927 self = (class_1927) (Object) this;
            if (ExplosionEngine.tryHandle(self, serverWorld, this.field_9195, this.field_9192, this.field_9189,
                    this.field_9190, this.field_9186, this.field_9184, this.field_9185)) {
                ci.cancel();
            }
        }
    }
}
