// Stand-in for Minecraft DimensionType: plain host behaviour, not the real code.
package net.minecraft;

public record class_2874(boolean comp_642, boolean hasFixedTime) {
    /** hasFixedTime */
    public boolean method_29960() { return hasFixedTime; }
}
