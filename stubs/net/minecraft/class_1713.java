// Stand-in for Minecraft SlotActionType: plain host behaviour, not the real code.
package net.minecraft;

public enum class_1713 {
    /** PICKUP, QUICK_MOVE, SWAP, THROW */
    field_7790, field_7794, field_7791, field_7795
}
