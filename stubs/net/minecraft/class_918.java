// Stand-in for Minecraft ItemRenderer: plain host behaviour, not the real code.
package net.minecraft;

public class class_918 {
    /** getItemGlintConsumer: the layer's buffer (glint not drawn). */
    public static class_4588 method_29711(class_4597 provider, class_1921 layer, boolean solid, boolean glint) { return provider.getBuffer(layer); }
}
