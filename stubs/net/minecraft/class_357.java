// Stand-in for Minecraft SliderWidget (a value from 0 to 1): plain host behaviour, not the real code.
package net.minecraft;

public abstract class class_357 extends class_339 {
    /** value */
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 text, double value) {
        super(x, y, width, height, text);
        this.field_22753 = value;
    }

    /** updateMessage, applyValue */
    protected abstract void method_25346();
    protected abstract void method_25344();

    /** Host: dragging the slider to value (clamped to 0..1) and letting go. */
    public void slideForHost(double value) {
        double old = field_22753;
        field_22753 = Math.max(0.0, Math.min(1.0, value));
        if (old != field_22753) method_25344();
        method_25346();
        method_25357(0, 0);
    }
}
