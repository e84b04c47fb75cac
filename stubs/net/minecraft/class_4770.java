// Stand-in for Minecraft AbstractFireBlock: plain host behaviour, not the real code.
package net.minecraft;

public class class_4770 extends class_2248 {
    public class_4770(class_4970.class_2251 settings) { super(settings); }

    /** getState(world, pos): plain fire. */
    public static class_2680 method_24416(Object world, class_2338 pos) { return class_2246.field_10036.method_9564(); }
}
