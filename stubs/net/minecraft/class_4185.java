// Stand-in for Minecraft ButtonWidget (and its Builder): plain host behaviour, not the real code.
package net.minecraft;

/**
 * A button built through its builder and pressed by a click: onClick calls onPress, which hands
 * the button to its press action; no narration is built here.
 */
public class class_4185 extends class_339 {
    private final class_4241 onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    /** builder */
    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(message, onPress); }
    /** onPress */
    public void method_25306() { onPress.onPress(this); }
    @Override public void method_25348(double mouseX, double mouseY) { method_25306(); }

    /** ButtonWidget.PressAction */
    @FunctionalInterface
    public interface class_4241 { void onPress(class_4185 button); }

    /** ButtonWidget.Builder */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;
        private class_7919 tooltip;

        class_7840(class_2561 message, class_4241 onPress) { this.message = message; this.onPress = onPress; }

        /** dimensions, tooltip, build */
        public class_7840 method_46434(int x, int y, int width, int height) { this.x = x; this.y = y; this.width = width; this.height = height; return this; }
        public class_7840 method_46436(class_7919 tooltip) { this.tooltip = tooltip; return this; }
        public class_4185 method_46431() {
            class_4185 b = new class_4185(x, y, width, height, message, onPress);
            b.method_47400(tooltip);
            return b;
        }
    }
}
