// Stand-in for Minecraft Camera: plain host behaviour, not the real code.
package net.minecraft;

public record class_4184(class_243 pos) {
    /** getPos */
    public class_243 method_19326() { return pos; }
}
