// Stand-in for Minecraft StatusEffects (each constant is the effect type itself): plain host behaviour, not the real code.
package net.minecraft;

public final class class_1294 {
    public static final class_1294 field_5902 = new class_1294("levitation");
    public static final class_1294 field_5906 = new class_1294("night_vision");
    public static final class_1294 field_5909 = new class_1294("slowness");
    public static final class_1294 field_5912 = new class_1294("glowing");
    public static final class_1294 field_38092 = new class_1294("darkness");
    private final String id;

    private class_1294(String id) { this.id = id; }

    @Override public String toString() { return id; }
}
