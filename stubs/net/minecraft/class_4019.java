// Stand-in for Minecraft FoxEntity: plain host behaviour, not the real code.
package net.minecraft;

public class class_4019 extends class_1308 {
    public class_4019(class_1299<? extends class_4019> type, class_1937 world) { super(type, world); }

    /** createFoxAttributes */
    public static class_5132.class_5133 method_26885() {
        return method_26828().method_26868(class_5134.field_23719, 0.3).method_26868(class_5134.field_23716, 10.0);
    }
}
