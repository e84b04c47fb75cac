// Stand-in for Minecraft PlayerEntity (a player: profile, inventory, cooldowns, messages): plain host behaviour, not the real code.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class class_1657 extends class_1309 {
    /** Host: permission level (0 normal, 2+ operator); set by MinecraftServer.setOp. */
    public int permissionLevel;
    /** Host: every message this player got, "chat: ..." or "actionbar: ...", as plain text. */
    public final List<String> received = new CopyOnWriteArrayList<>();

    private final GameProfile gameProfile;
    private final class_1661 inventory;
    private final class_1796 itemCooldownManager = new class_1796();
    private final class_1656 abilities = new class_1656();

    protected class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile gameProfile) {
        super(class_1299.field_6097, world);
        this.gameProfile = gameProfile;
        this.inventory = new class_1661(this);
        method_5826(gameProfile.getId());
        method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, 0.0f);
    }

    /** getGameProfile */
    public GameProfile method_7334() {
        return gameProfile;
    }

    /** getInventory */
    public class_1661 method_31548() {
        return inventory;
    }

    /** getItemCooldownManager */
    public class_1796 method_7357() {
        return itemCooldownManager;
    }

    /** getAbilities */
    public class_1656 method_31549() {
        return abilities;
    }

    /** getName: the profile name. */
    public class_2561 method_5477() {
        return class_2561.method_43470(gameProfile.getName());
    }

    /** sendMessage(text, overlay): overlay = action bar. */
    public void method_7353(class_2561 message, boolean overlay) {
        received.add((overlay ? "actionbar: " : "chat: ") + message.getString());
    }

    /** sendMessage(text): a chat line. */
    public void method_43496(class_2561 message) {
        method_7353(message, false);
    }

    /** hasPermissionLevel */
    public boolean method_5687(int level) {
        return permissionLevel >= level;
    }

    /** isCreative */
    public abstract boolean method_7337();

    /** getStackInHand */
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.method_7391() : inventory.getOffHandStack();
    }

    /** setStackInHand */
    public void method_6122(class_1268 hand, class_1799 stack) {
        inventory.method_5447(hand == class_1268.field_5808 ? inventory.field_7545 : class_1661.OFF_HAND_SLOT, stack);
    }

    /** getMainHandStack */
    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    /** getOffHandStack */
    public class_1799 method_6079() {
        return method_5998(class_1268.field_5810);
    }

    /** tick: entity tick, then cooldowns and the inventoryTick of every held item. */
    public void method_5773() {
        super.method_5773();
        itemCooldownManager.method_7903();
        inventory.method_7381();
    }
}
