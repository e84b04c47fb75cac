// Stand-in for Minecraft GameRenderer: plain host behaviour, not the real code.
package net.minecraft;

public class class_757 {
    /** getPositionColorProgram: no shader programs in the stand-in. */
    public static Object method_34540() { return null; }
}
