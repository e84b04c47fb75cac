// Stand-in for Minecraft WanderAroundGoal: now and then walks to a random nearby point: plain host behaviour, not the real code.
package net.minecraft;

import java.util.EnumSet;

public class class_1394 extends class_1352 {
    protected final class_1308 field_6566;
    private final double speed;

    public class_1394(class_1308 mob, double speed) {
        this.field_6566 = mob; this.speed = speed;
        method_6265(EnumSet.of(class_4134.field_18405));
    }
    @Override public boolean method_6264() {
        return field_6566.method_5942().method_6357() && field_6566.method_59922().method_43048(120) == 0;
    }
    @Override public boolean method_6266() { return !field_6566.method_5942().method_6357(); }
    @Override public void method_6269() {
        class_5819 r = field_6566.method_59922();
        field_6566.method_5942().method_6337(field_6566.method_23317() + r.method_43048(21) - 10, field_6566.method_23318(),
                field_6566.method_23321() + r.method_43048(21) - 10, speed);
    }
}
