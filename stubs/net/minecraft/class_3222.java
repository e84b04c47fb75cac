// Stand-in for Minecraft ServerPlayerEntity (a connected player on the server): plain host behaviour, not the real code.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    /** server */
    public final MinecraftServer field_13995;
    /** networkHandler, set when the connection's handler is created */
    public class_3244 field_13987;
    /** interactionManager (game mode) */
    public final class_3225 field_13974;
    /** Host: sounds played only to this player (method_17356). */
    public final List<class_3414> soundsHeard = new CopyOnWriteArrayList<>();

    /** Created at block (0, 1, 0) of the given world; the host moves it where it wants. */
    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, new class_2338(0, 1, 0), 0.0f, profile);
        this.field_13995 = server;
        this.field_13974 = new class_3225(this);
    }

    /** getServerWorld */
    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    /** changeGameMode: false if already in that mode. */
    public boolean method_7336(class_1934 mode) {
        if (!field_13974.method_30118(mode)) return false;
        method_31549().applyGameMode(mode);
        return true;
    }

    @Override
    public boolean method_7325() {
        return field_13974 != null && field_13974.method_14257() == class_1934.field_9219;
    }

    @Override
    public boolean method_7337() {
        return field_13974 != null && field_13974.method_14257() == class_1934.field_9220;
    }

    /** playSoundToPlayer: heard by this player only; recorded. */
    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        soundsHeard.add(sound);
    }

    /** getCommandSource: feedback goes to this player's chat. */
    public class_2168 method_5671() {
        return new class_2168(this::method_43496, method_19538(), method_51469(), permissionLevel,
                method_7334().getName(), field_13995, this);
    }

    // ---- Host interaction API ----

    /** Right-click with the item in a hand: UseItemCallback, then Item.use; a changed stack is put back. */
    public class_1269 useItem(class_1268 hand) {
        class_1937 world = method_37908();
        class_1799 stack = method_5998(hand);
        class_1271<class_1799> result = UseItemCallback.EVENT.invoker().interact(this, world, hand);
        if (result.method_5467() == class_1269.field_5811) {
            if (stack.method_7960() || method_7357().method_7904(stack.method_7909())) return class_1269.field_5811;
            result = stack.method_7909().method_7836(world, this, hand);
        }
        class_1799 after = result.method_5466();
        if (after != null && after != stack) method_6122(hand, after);
        return result.method_5467();
    }

    /** Left-click on an entity: AttackEntityCallback, then a hit of 1 (a bare hand). */
    public class_1269 attackEntity(class_1297 target) {
        class_1937 world = method_37908();
        class_1269 result = AttackEntityCallback.EVENT.invoker().interact(this, world, class_1268.field_5808, target, null);
        if (result != class_1269.field_5811) return result;
        if (method_7325() || target == this) return class_1269.field_5811;
        target.method_5643(world.method_48963().method_48802(this), 1.0f);
        return class_1269.field_5812;
    }

    /**
     * Breaks the block at pos: PlayerBlockBreakEvents.BEFORE (false cancels, CANCELED fires), the held
     * item's canMine, the block is set to air, then AFTER. No drops.
     */
    public boolean breakBlock(class_2338 pos) {
        class_3218 world = method_51469();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215() || method_7325()) return false;
        class_2586 blockEntity = world.method_8321(pos);
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, this, pos, state, blockEntity)) {
            PlayerBlockBreakEvents.CANCELED.invoker().onBlockBreakCanceled(world, this, pos, state, blockEntity);
            return false;
        }
        if (!method_6047().method_7960() && !method_6047().method_7909().method_7885(state, world, pos, this)) {
            return false;
        }
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, this, pos, state, blockEntity);
        return true;
    }

    /**
     * Right-click on the top face of the block at pos: UseBlockCallback, then the block's onUse; when that
     * passes, a held block item places its block on the face (one used up outside creative).
     */
    public class_1269 useBlock(class_2338 pos) {
        class_3218 world = method_51469();
        class_243 hitPos = new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5);
        class_3965 hit = new class_3965(hitPos, class_2350.field_11036, pos, false);
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(this, world, class_1268.field_5808, hit);
        if (result != class_1269.field_5811) return result;
        if (method_7325()) return class_1269.field_5811;
        class_2680 state = world.method_8320(pos);
        result = state.method_26204().method_55766(state, world, pos, this, hit);
        class_1799 stack = method_6047();
        if (result != class_1269.field_5811 || !(stack.method_7909() instanceof class_1747 item)) return result;
        world.method_8652(pos.method_10093(hit.method_17780()), item.method_7711().method_9564(), 3);
        if (!method_7337()) stack.method_7934(1);
        return class_1269.field_5812;
    }

    /** Host: respawn in place after death (what the respawn request does): back alive at 0.5, 1, 0.5. */
    public void respawnForHost() {
        class_3218 world = method_51469();
        boolean wasRemoved = method_31481();
        if (wasRemoved) method_36209();
        method_6033(method_6063());
        field_6213 = 0;
        method_18799(class_243.field_1353);
        method_5808(0.5, 1.0, 0.5, 0.0f, 0.0f);
        if (wasRemoved) world.method_8649(this);
    }
}
