// Stand-in for Minecraft ChickenEntityRenderer: plain host behaviour, not the real code.
package net.minecraft;

public class class_882 extends class_922<class_1428> {
    public class_882(class_5617.class_5618 context) { super(context, "chicken"); }
}
