// Stand-in for Minecraft BlockRenderType: plain host behaviour, not the real code.
package net.minecraft;

public enum class_2464 {
    /** INVISIBLE, MODEL */
    field_11455, field_11458
}
