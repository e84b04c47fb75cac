// Stand-in for Minecraft ClientPlayerEntity (the local player of the client): plain host behaviour, not the real code.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_742 {
    /** client */
    public final class_310 field_3937;

    public class_746(class_310 client, class_1937 world, GameProfile profile) {
        super(world, profile);
        this.field_3937 = client;
    }
}
