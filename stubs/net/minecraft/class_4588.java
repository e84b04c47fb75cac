// Stand-in for Minecraft VertexConsumer (counts the vertices it gets): plain host behaviour, not the real code.
package net.minecraft;

import org.joml.Matrix4f;

public class class_4588 {
    public int vertices;

    /** vertex(matrix, x, y, z) */
    public class_4588 method_22918(Matrix4f m, float x, float y, float z) { vertices++; return this; }
    /** color */
    public class_4588 method_22915(float r, float g, float b, float a) { return this; }
    /** quad: its four vertices. */
    public void method_22919(class_4587.class_4665 entry, class_777 quad, float r, float g, float b, float a, int light, int overlay) { vertices += 4; }
}
