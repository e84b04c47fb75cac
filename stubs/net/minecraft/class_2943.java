// Stand-in for Minecraft TrackedDataHandlerRegistry (each constant is the handler itself): plain host behaviour, not the real code.
package net.minecraft;

public final class class_2943<T> {
    /** FLOAT, INTEGER, BOOLEAN */
    public static final class_2943<Float> field_13320 = new class_2943<>();
    public static final class_2943<Integer> field_13327 = new class_2943<>();
    public static final class_2943<Boolean> field_13323 = new class_2943<>();
}
