// Stand-in for Minecraft GameMenuScreen: plain host behaviour, not the real code.
package net.minecraft;

public class class_433 extends class_437 {
    public class_433(boolean showMenu) { super(class_2561.method_43471("menu.game")); }
}
