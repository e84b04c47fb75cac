// Stand-in for Minecraft AbstractClientPlayerEntity (a player as the client sees it): plain host behaviour, not the real code.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_742 extends class_1657 {
    /** Host: the game mode the client knows for this player. */
    public class_1934 clientGameMode = class_1934.field_9215;

    protected class_742(class_1937 world, GameProfile profile) {
        super(world, new class_2338(0, 1, 0), 0.0f, profile);
    }

    @Override
    public boolean method_7325() {
        return clientGameMode == class_1934.field_9219;
    }

    @Override
    public boolean method_7337() {
        return clientGameMode == class_1934.field_9220;
    }
}
