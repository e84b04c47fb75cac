// Stand-in for Minecraft ParticleTypes (each named by its field, not the real id): plain host behaviour, not the real code.
package net.minecraft;

/**
 * Each particle is a bare named object, unregistered, printing its field name instead of
 * Minecraft's particle id.
 */
public final class class_2398 {
    public static final class_2394 field_11207 = new Simple("field_11207");
    public static final class_2394 field_11208 = new Simple("field_11208");
    public static final class_2394 field_11215 = new Simple("field_11215");
    public static final class_2394 field_11220 = new Simple("field_11220");
    public static final class_2394 field_11237 = new Simple("field_11237");
    public static final class_2394 field_11248 = new Simple("field_11248");
    public static final class_2394 field_11249 = new Simple("field_11249");
    public static final class_2394 field_17909 = new Simple("field_17909");
    public static final class_2394 field_22246 = new Simple("field_22246");
    public static final class_2394 field_22248 = new Simple("field_22248");
    public static final class_2394 field_23114 = new Simple("field_23114");
    public static final class_2394 field_23190 = new Simple("field_23190");
    public static final class_2394 field_38908 = new Simple("field_38908");

    private record Simple(String name) implements class_2394 {
        @Override public String toString() { return name; }
    }
}
