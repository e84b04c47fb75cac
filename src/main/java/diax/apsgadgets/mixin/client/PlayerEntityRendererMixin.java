package diax.apsgadgets.mixin.client;

import diax.apsgadgets.item.BibleItem;

import net.minecraft.class_1007;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_572;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives the main-hand arm a two-handed holding pose when the player holds a Bible in the
 * main hand and nothing in the off hand.
 */
@Mixin(class_1007.class)
public abstract class PlayerEntityRendererMixin {

    /**
     * Runs after the default pose is computed and overrides it, so the two-handed pose wins
     * whatever the default chose.
     */
    @Inject(method = "method_4210", at = @At("RETURN"), cancellable = true) // getArmPose
    private static void apsgadgets$bibleArmPose(class_742 player, class_1268 hand,
                                                CallbackInfoReturnable<class_572.class_573> cir) {
        if (hand != class_1268.field_5808) return;
        class_1799 main = player.method_6047();
        if (!(main.method_7909() instanceof BibleItem)) return;
        // Both checks match the first-person override: a Bible in the main hand and an empty off
        // hand.
        if (!player.method_6079().method_7960()) return;
        cir.setReturnValue(class_572.class_573.field_3408);
    }
}
