// Stand-in for Minecraft NbtString: plain host behaviour, not the real code.
package net.minecraft;

public record class_2519(String value) implements class_2520 {
    /** of */
    public static class_2519 method_23256(String value) { return new class_2519(value); }
    @Override public String toString() { return '"' + value + '"'; }
}
