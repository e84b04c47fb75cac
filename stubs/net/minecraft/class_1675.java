// Stand-in for Minecraft ProjectileUtil (a swept collision along the velocity; rotation from velocity): plain host behaviour, not the real code.
package net.minecraft;

import java.util.function.Predicate;

public final class class_1675 {
    /** getCollision: the first solid block or matching entity along this tick's motion. */
    public static class_239 method_49997(class_1297 entity, Predicate<class_1297> predicate) {
        class_1937 world = entity.method_37908();
        class_243 from = entity.method_19538(), vel = entity.method_18798();
        int steps = (int) Math.ceil(vel.method_1033() * 4) + 1;
        for (int i = 1; i <= steps; i++) {
            class_243 at = from.method_1019(vel.method_1021((double) i / steps));
            for (class_1297 e : world.method_8333(entity, new class_238(at, at).method_1014(0.5), predicate)) {
                if (e.method_5829().method_1014(0.3).method_1006(at)) return new class_3966(e, at);
            }
            class_2338 p = class_2338.method_49638(at);
            if (!world.method_8320(p).method_26215()) return new class_3965(at, class_2350.field_11036, p, false);
        }
        class_243 end = from.method_1019(vel);
        return class_3965.method_17778(end, class_2350.field_11036, class_2338.method_49638(end));
    }

    /** setRotationFromVelocity */
    public static void method_7484(class_1297 entity, float delta) {
        class_243 v = entity.method_18798();
        if (v.method_1027() < 1.0E-7) return;
        entity.method_36456((float) Math.toDegrees(Math.atan2(v.field_1352, v.field_1350)));
        entity.method_36457((float) Math.toDegrees(Math.atan2(v.field_1351, v.method_37267())));
    }
}
