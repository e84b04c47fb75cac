// Stand-in for Minecraft RenderLayer: plain host behaviour, not the real code.
package net.minecraft;

public record class_1921(String name) {
    /** an entity layer over a texture */
    public static class_1921 method_42600(class_2960 texture) { return new class_1921("entity_translucent_emissive:" + texture); }
}
