// Stand-in for Minecraft EmptyBlockView: plain host behaviour, not the real code.
package net.minecraft;

public enum class_2682 {
    /** INSTANCE */
    field_12294
}
