// Stand-in for Minecraft DrawContext (records drawn text; fills are counted): plain host behaviour, not the real code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final int width, height;
    public final List<String> texts = new ArrayList<>();
    public int fills;

    public class_332(int width, int height) { this.width = width; this.height = height; }

    /** getScaledWindowWidth, getScaledWindowHeight */
    public int method_51421() { return width; }
    public int method_51443() { return height; }
    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) { fills++; }
    /** drawCenteredTextWithShadow */
    public void method_27534(class_327 renderer, class_2561 text, int x, int y, int color) { texts.add(text.getString()); }
}
