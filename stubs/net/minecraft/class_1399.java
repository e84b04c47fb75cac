// Stand-in for Minecraft RevengeGoal: targets whoever last hurt the mob: plain host behaviour, not the real code.
package net.minecraft;

import java.util.EnumSet;

public class class_1399 extends class_1352 {
    private final class_1308 mob;
    private int lastSeen;

    public class_1399(class_1308 mob) {
        this.mob = mob;
        method_6265(EnumSet.of(class_4134.field_18408));
    }
    @Override public boolean method_6264() {
        class_1309 attacker = mob.method_6065();
        return attacker != null && attacker.method_5805() && mob.method_6117() != lastSeen;
    }
    @Override public void method_6269() {
        lastSeen = mob.method_6117();
        mob.method_5980(mob.method_6065());
    }
    @Override public boolean method_6266() { return false; }
}
