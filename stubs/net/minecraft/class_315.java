// Stand-in for Minecraft GameOptions: plain host behaviour, not the real code.
package net.minecraft;

public class class_315 {
    /** hudHidden */
    public boolean field_1842;
}
