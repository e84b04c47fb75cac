// Stand-in for Minecraft ClientWorld: plain host behaviour, not the real code.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638() { super(class_1937.field_25179, true); }

    /** Host: one client tick of the world clock. */
    public void tickTime() { time++; }
}
