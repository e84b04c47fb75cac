// Stand-in for Minecraft BufferBuilder (counts vertices): plain host behaviour, not the real code.
package net.minecraft;

public class class_287 extends class_4588 {
    /** end */
    public class_9801 method_60800() { return new class_9801(vertices); }
}
