// Stand-in for Minecraft LookAroundGoal (only turns the head, so it never starts here): plain host behaviour, not the real code.
package net.minecraft;

public class class_1376 extends class_1352 {
    public class_1376(class_1308 mob) {}
    @Override public boolean method_6264() { return false; }
}
