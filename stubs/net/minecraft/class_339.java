// Stand-in for Minecraft ClickableWidget (position, message, active, focus): plain host behaviour, not the real code.
package net.minecraft;

public abstract class class_339 {
    protected int x, y, width, height;
    private class_2561 message;
    private boolean focused;
    /** active, visible */
    public boolean field_22763 = true, field_22764 = true;
    private class_7919 tooltip;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x; this.y = y; this.width = width; this.height = height; this.message = message;
    }

    /** getMessage, setMessage */
    public class_2561 method_25369() { return message; }
    public void method_25355(class_2561 message) { this.message = message; }
    /** setTooltip, getTooltip */
    public void method_47400(class_7919 tooltip) { this.tooltip = tooltip; }
    public class_7919 method_51254() { return tooltip; }
    /** isFocused, setFocused */
    public boolean method_25370() { return focused; }
    public void method_25365(boolean focused) { this.focused = focused; }
    /** onClick, onRelease */
    public void method_25348(double mouseX, double mouseY) {}
    public void method_25357(double mouseX, double mouseY) {}
    /** charTyped */
    public boolean method_25400(char chr, int modifiers) { return false; }
    /** Host: a left click on the widget, as the mouse would give it (ignored while inactive). */
    public void clickForHost() {
        if (!field_22763 || !field_22764) return;
        method_25348(x + 1, y + 1);
        method_25357(x + 1, y + 1);
    }
}
