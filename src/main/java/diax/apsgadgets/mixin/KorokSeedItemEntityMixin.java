/*
 * Guards and tracks players picking up item entities. The HEAD injection on method_5694 cancels
 * pickup when KorokSeedItem.isAllowedFor rejects the player. On a server it may also bind an
 * unbound stack to that player and stash the player, stack and count. The TAIL injection compares
 * the entity's state against that stash to tell whether pickup happened. It then records a find in
 * LeaderboardData or clears the owner again, and always resets the stash.
 */
package diax.apsgadgets.mixin;

import diax.apsgadgets.item.KorokSeedItem;
import diax.apsgadgets.leaderboard.LeaderboardData;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1542.class)
public abstract class KorokSeedItemEntityMixin {
    /**
     * These three fields only carry state from HEAD to TAIL of one pickup call; a null player
     * means nothing is pending.
     */
    @Unique
    private class_3222 apsgadgets$pendingPlayer;

    @Unique
    private class_1799 apsgadgets$pendingStack;

    @Unique
    private int apsgadgets$pendingCount;

    @Inject(method = "method_5694", at = @At("HEAD"), cancellable = true)
    private void apsgadgets$protectBoundSeed(class_1657 player, CallbackInfo ci) {
        class_1542 itemEntity = (class_1542) (Object) this;
        class_1799 stack = itemEntity.method_6983();
        // A rejected player returns before binding, so nothing is stashed for the TAIL injection.
        if (!KorokSeedItem.isAllowedFor(player, stack)) {
            ci.cancel();
            return;
        }

        // Only a true result from bindIfUnbound, meaning this call just bound the seed, starts
        // tracking; already-owned seeds are never recorded again.
        if (player instanceof class_3222 serverPlayer
                && itemEntity.method_37908() instanceof class_3218
                && KorokSeedItem.bindIfUnbound(stack, serverPlayer)) {
            apsgadgets$pendingPlayer = serverPlayer;
            apsgadgets$pendingStack = stack;
            // The count before pickup lets TAIL detect a partial pickup, e.g. 3 items before and 1
            // after still counts as picked up.
            apsgadgets$pendingCount = stack.method_7947();
        }
    }

    @Inject(method = "method_5694", at = @At("TAIL"))
    private void apsgadgets$recordSuccessfulFind(class_1657 player, CallbackInfo ci) {
        // The identity check ignores a stash left for a different player.
        if (apsgadgets$pendingPlayer == null || apsgadgets$pendingPlayer != player || apsgadgets$pendingStack == null) {
            return;
        }

        class_1542 itemEntity = (class_1542) (Object) this;
        class_1799 entityStack = itemEntity.method_6983();
        // Pickup is assumed if the entity was removed, its stack emptied, or its count dropped
        // below the stashed one.
        boolean pickedUp = itemEntity.method_31481()
                || entityStack.method_7960()
                || entityStack.method_7947() < apsgadgets$pendingCount;
        if (pickedUp && player instanceof class_3222 serverPlayer
                && player.method_37908() instanceof class_3218 serverWorld) {
            LeaderboardData.recordKorokSeedFound(serverWorld.method_8503(), serverPlayer);
        } else if (!pickedUp) {
            // The player could not receive this specific seed, so let another owner claim it later.
            KorokSeedItem.clearOwner(apsgadgets$pendingStack);
        }

        // Reset so a later call on this entity never sees stale values.
        apsgadgets$pendingPlayer = null;
        apsgadgets$pendingStack = null;
        apsgadgets$pendingCount = 0;
    }
}
