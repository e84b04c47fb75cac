// Stand-in for Minecraft TypeFilter: plain host behaviour, not the real code.
package net.minecraft;

public record class_5575<B, T extends B>(Class<T> type) {
    /** instanceOf */
    public static <B, T extends B> class_5575<B, T> method_31795(Class<T> type) { return new class_5575<>(type); }
    /** downcast */
    public T method_31796(B obj) { return type.isInstance(obj) ? type.cast(obj) : null; }
}
