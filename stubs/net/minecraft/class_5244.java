// Stand-in for Minecraft ScreenTexts: plain host behaviour, not the real code.
package net.minecraft;

public final class class_5244 {
    /** DONE, ON, OFF */
    public static final class_2561 field_24334 = class_2561.method_43471("gui.done");
    public static final class_2561 field_24332 = class_2561.method_43471("options.on");
    public static final class_2561 field_24333 = class_2561.method_43471("options.off");
}
