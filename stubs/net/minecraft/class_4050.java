// Stand-in for Minecraft EntityPose: plain host behaviour, not the real code.
package net.minecraft;

public enum class_4050 {
    /** STANDING */
    field_18076
}
