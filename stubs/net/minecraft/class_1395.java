// Stand-in for Minecraft WanderAroundFarGoal: plain host behaviour, not the real code.
package net.minecraft;

public class class_1395 extends class_1394 {
    public class_1395(class_1308 mob, double speed) { super(mob, speed); }
}
