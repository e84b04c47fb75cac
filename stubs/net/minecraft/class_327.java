// Stand-in for Minecraft TextRenderer (6 pixels a character): plain host behaviour, not the real code.
package net.minecraft;

public class class_327 {
    /** getWidth */
    public int method_1727(String text) { return text.length() * 6; }
}
