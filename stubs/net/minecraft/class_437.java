// Stand-in for Minecraft Screen (title, size, child widgets, input hooks): plain host behaviour, not the real code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    /** title, client, width, height, textRenderer */
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789, field_22790;
    protected class_327 field_22793 = new class_327();
    private final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) { this.field_22785 = title; }

    /** getTitle, children */
    public class_2561 method_25440() { return field_22785; }
    public List<class_339> method_25396() { return children; }
    /** addDrawableChild */
    protected <T extends class_339> T method_37063(T child) { children.add(child); return child; }
    /** setInitialFocus */
    protected void method_48265(class_339 child) { children.forEach(c -> c.method_25365(c == child)); }
    /** init(client, width, height) */
    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client; field_22789 = width; field_22790 = height;
        method_41843();
    }
    /** clearAndInit */
    protected void method_41843() { children.clear(); method_25426(); }
    /** init */
    protected void method_25426() {}
    /** close */
    public void method_25419() { field_22787.method_1507(null); }
    /** removed */
    public void method_25432() {}
    /** render: background, then the widgets' labels. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_339 c : children) context.texts.add(c.method_25369().getString());
    }
    /** renderBackground */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) { context.method_25294(0, 0, field_22789, field_22790, 0xC0101010); }
    /** shouldPause, shouldCloseOnEsc */
    public boolean method_25421() { return true; }
    public boolean method_25422() { return true; }
    /** keyPressed: Escape closes when allowed; otherwise the focused widget gets it. */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && method_25422()) { method_25419(); return true; }
        return false;
    }
    /** charTyped: to the focused widget. */
    public boolean method_25400(char chr, int modifiers) {
        for (class_339 c : children) if (c.method_25370() && c.method_25400(chr, modifiers)) return true;
        return false;
    }
    /** mouseClicked */
    public boolean method_25402(double mouseX, double mouseY, int button) { return false; }
    /** mouseScrolled */
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) { return false; }
}
