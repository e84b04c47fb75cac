// Stand-in for Minecraft FluidState (always empty here): plain host behaviour, not the real code.
package net.minecraft;

public final class class_3610 {
    static final class_3610 EMPTY = new class_3610();

    /** isEmpty */
    public boolean method_15769() { return true; }
    /** getBlastResistance */
    public float method_15760() { return 0f; }
}
