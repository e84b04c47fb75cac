// Stand-in for Minecraft BufferRenderer (counts what is drawn): plain host behaviour, not the real code.
package net.minecraft;

public final class class_286 {
    public static int verticesDrawn;

    /** drawWithGlobalProgram */
    public static void method_43433(class_9801 buffer) { verticesDrawn += buffer.vertexCount(); }
}
