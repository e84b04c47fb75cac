// Stand-in for Minecraft MatrixStack (a stack of JOML matrices): plain host behaviour, not the real code.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.push(new class_4665(new Matrix4f())); }

    /** push, pop, peek */
    public void method_22903() { stack.push(new class_4665(new Matrix4f(stack.peek().m))); }
    public void method_22909() { stack.pop(); }
    public class_4665 method_23760() { return stack.peek(); }
    /** translate(double...), translate(float...), scale, multiply */
    public void method_22904(double x, double y, double z) { stack.peek().m.translate((float) x, (float) y, (float) z); }
    public void method_46416(float x, float y, float z) { stack.peek().m.translate(x, y, z); }
    public void method_22905(float x, float y, float z) { stack.peek().m.scale(x, y, z); }
    public void method_22907(Quaternionf q) { stack.peek().m.rotate(q); }
    /** Host: the stack depth, 1 when balanced. */
    public int depth() { return stack.size(); }

    /** MatrixStack.Entry */
    public static final class class_4665 {
        final Matrix4f m;
        class_4665(Matrix4f m) { this.m = m; }
        /** getPositionMatrix */
        public Matrix4f method_23761() { return m; }
    }
}
