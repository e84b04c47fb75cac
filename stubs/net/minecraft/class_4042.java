// Stand-in for Minecraft FoxEntityRenderer: plain host behaviour, not the real code.
package net.minecraft;

public class class_4042 extends class_922<class_4019> {
    public class_4042(class_5617.class_5618 context) { super(context, "fox/fox"); }
}
