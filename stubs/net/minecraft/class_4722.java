// Stand-in for Minecraft TexturedRenderLayers: plain host behaviour, not the real code.
package net.minecraft;

public final class class_4722 {
    private static final class_1921 ENTITY_CUTOUT = new class_1921("entity_cutout");

    /** getEntityCutout */
    public static class_1921 method_24074() { return ENTITY_CUTOUT; }
}
