// Stand-in for Minecraft Hand (main or off hand): plain host behaviour, not the real code.
package net.minecraft;

public enum class_1268 {
    /** MAIN_HAND */
    field_5808,
    /** OFF_HAND */
    field_5810
}
