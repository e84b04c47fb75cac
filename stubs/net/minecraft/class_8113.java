// Stand-in for Minecraft DisplayEntity (billboard mode; and its TextDisplayEntity): plain host behaviour, not the real code.
package net.minecraft;

public abstract class class_8113 extends class_1297 {
    private class_8114 billboardMode = class_8114.field_42407;

    protected class_8113(class_1299<?> type, class_1937 world) { super(type, world); }

    /** setBillboardMode (private in the host; reached through an invoker) */
    private void method_48847(class_8114 mode) { billboardMode = mode; }
    /** getBillboardMode */
    public class_8114 method_48873() { return billboardMode; }

    /** DisplayEntity.BillboardMode: FIXED, VERTICAL, HORIZONTAL, CENTER */
    public enum class_8114 { field_42407, field_42408, field_42410, field_42409 }

    /** TextDisplayEntity */
    public static class class_8123 extends class_8113 {
        private class_2561 text = class_2561.method_43470("");
        private int background, lineWidth = 200;
        private byte flags;

        public class_8123(class_1299<?> type, class_1937 world) { super(type, world); }

        private void method_48911(class_2561 text) { this.text = text; }
        private void method_48910(int background) { this.background = background; }
        private void method_48908(int lineWidth) { this.lineWidth = lineWidth; }
        private void method_48912(byte flags) { this.flags = flags; }
        /** getText */
        public class_2561 method_48917() { return text; }

        @Override public String toString() { return super.toString() + " \"" + text.getString().replace("\n", " | ") + "\""; }
    }
}
