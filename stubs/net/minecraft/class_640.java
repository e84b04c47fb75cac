// Stand-in for Minecraft PlayerListEntry: plain host behaviour, not the real code.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public record class_640(GameProfile profile) {
    /** getProfile */
    public GameProfile method_2966() { return profile; }
}
