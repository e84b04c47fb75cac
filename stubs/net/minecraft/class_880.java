// Stand-in for Minecraft CaveSpiderEntityRenderer: plain host behaviour, not the real code.
package net.minecraft;

public class class_880 extends class_922<class_1549> {
    public class_880(class_5617.class_5618 context) { super(context, "spider/cave_spider"); }
}
