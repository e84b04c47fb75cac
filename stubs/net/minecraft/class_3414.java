// Stand-in for Minecraft SoundEvent: plain host behaviour, not the real code.
package net.minecraft;

public record class_3414(class_2960 id) {
    /** of */
    public static class_3414 method_47908(class_2960 id) { return new class_3414(id); }
    @Override public String toString() { return id.toString(); }
}
