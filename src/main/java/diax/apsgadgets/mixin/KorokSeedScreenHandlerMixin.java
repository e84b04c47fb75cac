/*
 * Cancels server-side inventory clicks when KorokSeedItem.isAllowedFor rejects the clicking player
 * for either the cursor stack or the clicked slot's stack.
 */
package diax.apsgadgets.mixin;

import diax.apsgadgets.item.KorokSeedItem;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1703.class)
public abstract class KorokSeedScreenHandlerMixin {
    @Shadow
    @Final
    public class_2371<class_1735> field_7761;

    @Shadow
    public abstract class_1799 method_34255();

    @Inject(method = "method_7593", at = @At("HEAD"), cancellable = true)
    private void apsgadgets$preventSeedTransfers(int slotIndex, int button, class_1713 actionType, class_1657 player, CallbackInfo ci) {
        // While the world's field_9236 flag is set, the click passes unchecked.
        if (player.method_37908().field_9236) {
            return;
        }

        // The cursor stack is checked first, so holding a disallowed stack blocks every click,
        // including ones outside any slot.
        if (!KorokSeedItem.isAllowedFor(player, this.method_34255())) {
            ci.cancel();
            return;
        }

        // Negative or out-of-range indices skip the slot check instead of failing on the list
        // lookup.
        if (slotIndex >= 0 && slotIndex < this.field_7761.size() && !KorokSeedItem.isAllowedFor(player, this.field_7761.get(slotIndex).method_7677())) {
            ci.cancel();
        }
    }
}
