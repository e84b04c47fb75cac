// Stand-in for Minecraft ChickenEntity: plain host behaviour, not the real code.
package net.minecraft;

public class class_1428 extends class_1308 {
    /** eggLayTime */
    public int field_6739 = 6000;

    public class_1428(class_1299<? extends class_1428> type, class_1937 world) { super(type, world); }
}
