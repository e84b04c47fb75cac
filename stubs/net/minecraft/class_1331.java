// Stand-in for Minecraft FlightMoveControl: plain host behaviour, not the real code.
package net.minecraft;

public class class_1331 extends class_1335 {
    public class_1331(class_1308 mob, int maxPitchChange, boolean noGravity) {
        super(mob);
        mob.method_5875(noGravity);
    }
    @Override protected boolean flies() { return true; }
}
