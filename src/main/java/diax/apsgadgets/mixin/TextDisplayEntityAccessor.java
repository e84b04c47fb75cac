/*
 * Exposes four setters of class_8113.class_8123 through Mixin invokers: text, background, line
 * width and display flags.
 */
package diax.apsgadgets.mixin;

import net.minecraft.class_2561;
import net.minecraft.class_8113;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_8113.class_8123.class)
public interface TextDisplayEntityAccessor {
    @Invoker("method_48911")
    void apsgadgetsInvokeSetText(class_2561 text);

    @Invoker("method_48910")
    void apsgadgetsInvokeSetBackground(int background);

    @Invoker("method_48908")
    void apsgadgetsInvokeSetLineWidth(int lineWidth);

    @Invoker("method_48912")
    void apsgadgetsInvokeSetDisplayFlags(byte displayFlags);
}
