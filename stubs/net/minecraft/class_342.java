// Stand-in for Minecraft TextFieldWidget (text up to a maximum length): plain host behaviour, not the real code.
package net.minecraft;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 text) { super(x, y, width, height, text); }

    /** setMaxLength, getText, setText */
    public void method_1880(int max) { maxLength = max; if (text.length() > max) text = text.substring(0, max); }
    public String method_1882() { return text; }
    public void method_1852(String t) { text = t.length() > maxLength ? t.substring(0, maxLength) : t; }
    /** charTyped: appended while there is room. */
    @Override public boolean method_25400(char chr, int modifiers) {
        if (text.length() < maxLength) text += chr;
        return true;
    }
}
