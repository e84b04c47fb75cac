// Stand-in for Minecraft MeleeAttackGoal: walks to the target and hits it when in reach, once a second: plain host behaviour, not the real code.
package net.minecraft;

import java.util.EnumSet;

public class class_1366 extends class_1352 {
    private final class_1308 mob;
    private final double speed;
    private int cooldown;

    public class_1366(class_1308 mob, double speed, boolean pauseWhenMobIdle) {
        this.mob = mob; this.speed = speed;
        method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406));
    }
    @Override public boolean method_6264() { return mob.method_5968() != null && mob.method_5968().method_5805(); }
    @Override public void method_6270() { mob.method_5942().method_6340(); }
    @Override public void method_6268() {
        class_1309 target = mob.method_5968();
        mob.method_5988().method_6226(target, 30f, 30f);
        mob.method_5942().method_6335(target, speed);
        if (cooldown > 0) cooldown--;
        double reach = mob.method_17681() * 2.0 * mob.method_17681() * 2.0 + target.method_17681() + 1.0;
        if (cooldown == 0 && mob.method_5858(target) <= reach) {
            cooldown = 20;
            mob.method_6121(target);
        }
    }
}
