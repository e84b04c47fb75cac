// Stand-in for Minecraft AirBlock: plain host behaviour, not the real code.
package net.minecraft;

public class class_2189 extends class_2248 {
    public class_2189(class_4970.class_2251 settings) { super(settings); }
}
