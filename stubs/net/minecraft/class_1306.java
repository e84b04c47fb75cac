// Stand-in for Minecraft Arm: plain host behaviour, not the real code.
package net.minecraft;

public enum class_1306 {
    /** LEFT, RIGHT */
    field_6182, field_6183
}
