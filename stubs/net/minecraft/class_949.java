// Stand-in for Minecraft SpiderEntityRenderer: plain host behaviour, not the real code.
package net.minecraft;

public class class_949<T extends class_1628> extends class_922<T> {
    public class_949(class_5617.class_5618 context) { super(context, "spider/spider"); }
}
