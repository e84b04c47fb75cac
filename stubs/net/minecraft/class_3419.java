// Stand-in for Minecraft SoundCategory: plain host behaviour, not the real code.
package net.minecraft;

public enum class_3419 {
    /** MASTER, HOSTILE, PLAYERS, NEUTRAL */
    field_15250, field_15251, field_15248, field_15254
}
