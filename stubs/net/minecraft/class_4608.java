// Stand-in for Minecraft OverlayTexture: plain host behaviour, not the real code.
package net.minecraft;

public final class class_4608 {
    /** DEFAULT_UV */
    public static final int field_21444 = 655360;
}
