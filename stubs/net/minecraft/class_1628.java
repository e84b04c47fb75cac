// Stand-in for Minecraft SpiderEntity: plain host behaviour, not the real code.
package net.minecraft;

public class class_1628 extends class_1308 {
    public class_1628(class_1299<? extends class_1628> type, class_1937 world) { super(type, world); }

    /** createSpiderAttributes */
    public static class_5132.class_5133 method_26923() {
        return method_26828().method_26868(class_5134.field_23716, 16.0).method_26868(class_5134.field_23719, 0.3);
    }
    /** A flag the host reads for spiders; true by default, unused by the stand-in's movement. */
    public boolean method_23734() { return true; }
}
