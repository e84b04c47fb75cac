// Stand-in for Minecraft VertexFormats: plain host behaviour, not the real code.
package net.minecraft;

public final class class_290 {
    /** POSITION_COLOR */
    public static final class_293 field_1576 = new class_293("position_color");
}
