// Stand-in for Minecraft ConstantLootNumberProvider: plain host behaviour, not the real code.
package net.minecraft;

public record class_44(float value) {
    /** create */
    public static class_44 method_32448(float value) { return new class_44(value); }
}
