package diax.apsgadgets.mixin.client;

import diax.apsgadgets.item.BibleItem;

import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_759;
import net.minecraft.class_7833;
import net.minecraft.class_811;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * When a Bible is held in the main hand and the off hand is empty, the first-person view
 * shows the book held in front with both arms visible, in the same way vanilla lays out
 * an item held with both hands. The vanilla first-person item rendering is cancelled for
 * that case.
 */
@Mixin(class_759.class)
public abstract class HeldItemRendererMixin {

    @Shadow private class_1799 field_4048; // offHand

    @Shadow
    protected abstract void method_3216(class_4587 m, class_4597 v, int light, class_1306 arm);

    @Shadow
    protected abstract float method_3227(float pitch);

    @Shadow
    public abstract void method_3233(class_1309 entity, class_1799 stack, class_811 m,
                                     boolean left, class_4587 matrices,
                                     class_4597 vc, int light);

    // renderFirstPersonItem(player, tickProgress, pitch, hand, swingProgress, item, equip, matrices, vc, light)
    @Inject(method = "method_3228", at = @At("HEAD"), cancellable = true)
    private void apsgadgets$renderBibleInBothHands(class_742 player, float tickDelta,
                                                   float pitch, class_1268 hand, float swingProgress,
                                                   class_1799 item, float equipProgress,
                                                   class_4587 matrices, class_4597 vc,
                                                   int light, CallbackInfo ci) {
        // Only the main-hand pass is replaced; the off-hand pass still runs, but the off hand is
        // empty in this case.
        if (hand != class_1268.field_5808) return;
        if (!(item.method_7909() instanceof BibleItem)) return;
        // Only take over when the off hand is free to hold the book as well.
        if (!this.field_4048.method_7960()) return;
        // Cancelling here means none of the default first-person item drawing runs for this hand;
        // everything below must draw both arms and the book itself.
        ci.cancel();

        // Swing and pitch driven layout for an item held with both hands.
        float swingRoot = class_3532.method_15355(swingProgress);
        // Both offsets follow the swing curve: at swingProgress 0.5, swingLift is -0.2 and
        // swingDepth is about -0.4 times sin(0.707 * pi), roughly -0.32.
        float swingLift = -0.2F * class_3532.method_15374(swingProgress * (float) Math.PI);
        float swingDepth = -0.4F * class_3532.method_15374(swingRoot * (float) Math.PI);
        float lift = -swingLift / 2.0F;
        matrices.method_46416(0.0F, lift, swingDepth);
        float angle = this.method_3227(pitch);

        // Equip progress lowers the whole view as the item is drawn up; at equipProgress 1 this
        // drops the layout by 1.2.
        matrices.method_46416(0.0F, 0.04F + equipProgress * -1.2F + angle * -0.5F, -0.72F);
        matrices.method_22907(class_7833.field_40714.rotationDegrees(angle * -85.0F));
        // Arms are drawn only for a visible player, inside a push and pop so the 90 degree turn
        // applied for the arms does not carry over to the book.
        if (!player.method_5767()) {
            matrices.method_22903();
            matrices.method_22907(class_7833.field_40716.rotationDegrees(90.0F));
            this.method_3216(matrices, vc, light, class_1306.field_6183);
            this.method_3216(matrices, vc, light, class_1306.field_6182);
            matrices.method_22909();
        }
        float swingTilt = class_3532.method_15374(swingRoot * (float) Math.PI);
        matrices.method_22907(class_7833.field_40714.rotationDegrees(swingTilt * 20.0F));
        // The book is scaled to three quarters and tilted a further 90 degrees after the swing
        // tilt, so swinging rocks the book up to 20 degrees.
        matrices.method_22905(0.75F, 0.75F, 0.75F);
        matrices.method_22907(class_7833.field_40714.rotationDegrees(90.0F));
        this.method_3233(player, item, class_811.field_4315, false, matrices, vc, light);
    }
}
