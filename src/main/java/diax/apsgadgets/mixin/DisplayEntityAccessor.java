/*
 * Exposes the target class's method_48847 through a Mixin invoker so other code can set its
 * class_8114 value directly.
 */
package diax.apsgadgets.mixin;

import net.minecraft.class_8113;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_8113.class)
public interface DisplayEntityAccessor {
    @Invoker("method_48847")
    void apsgadgetsInvokeSetBillboardMode(class_8113.class_8114 billboardMode);
}
