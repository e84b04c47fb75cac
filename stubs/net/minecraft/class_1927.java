// Stand-in for Minecraft Explosion (a plain sphere: blocks within the power's radius below 10x power resistance, entities within twice it hurt and pushed): plain host behaviour, not the real code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1927 {
    private final class_1937 field_9187;
    private final double field_9195, field_9192, field_9189;
    private final float field_9190;
    private final boolean field_9186;
    private final class_4179 field_9184;
    private final class_1297 field_9185;
    private final List<class_2338> affected = new ArrayList<>();

    public class_1927(class_1937 world, class_1297 entity, double x, double y, double z, float power, boolean createFire, class_4179 type) {
        field_9187 = world; field_9185 = entity; field_9195 = x; field_9192 = y; field_9189 = z;
        field_9190 = power; field_9186 = createFire; field_9184 = type;
    }

    /** getEntity, getPower */
    public class_1297 method_8347() { return field_9185; }
    public float method_55109() { return field_9190; }
    /** getAffectedBlocks */
    public List<class_2338> method_8346() { return affected; }

    /** collectBlocksAndDamageEntities */
    public void method_8348() {
        int r = (int) Math.ceil(field_9190);
        class_243 center = new class_243(field_9195, field_9192, field_9189);
        if (field_9184 != class_4179.field_40878 && field_9184 != class_4179.field_47331) {
            class_2338 c = class_2338.method_49638(center);
            for (int dx = -r; dx <= r; dx++) for (int dy = -r; dy <= r; dy++) for (int dz = -r; dz <= r; dz++) {
                if (dx * dx + dy * dy + dz * dz > field_9190 * field_9190) continue;
                class_2338 p = c.method_10069(dx, dy, dz);
                class_2680 s = field_9187.method_8320(p);
                float res = s.method_26204().method_9520();
                if (!s.method_26215() && res >= 0 && res < field_9190 * 10f && s.method_26204().method_36555() >= 0) affected.add(p);
            }
        }
        double reach = field_9190 * 2.0;
        class_1282 source = field_9187.method_48963().method_48807(this);
        for (class_1297 e : field_9187.method_8333(field_9185, new class_238(center, center).method_1014(reach), e -> !e.method_5659(this))) {
            double dist = Math.sqrt(e.method_19538().method_1025(center)) / reach;
            if (dist > 1.0) continue;
            // Unlike Minecraft, impact leaves out exposure, so blocks between the entity and the
            // centre give no shelter.
            double impact = 1.0 - dist;
            e.method_5643(source, (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            class_243 push = e.method_19538().method_1020(center).method_1029().method_1021(impact);
            e.method_18799(e.method_18798().method_1019(push));
        }
    }

    /** affectWorld: collected blocks become air. */
    public void method_8350(boolean particles) {
        // The particles flag is ignored, and unlike Minecraft there are no drops, sounds or fire,
        // even when createFire is set.
        for (class_2338 p : affected) field_9187.method_8652(p, class_2246.field_10124.method_9564(), 3);
    }

    /** Explosion.DestructionType: KEEP, DESTROY, DESTROY_WITH_DECAY, TRIGGER_BLOCK */
    public enum class_4179 { field_40878, field_40879, field_40880, field_47331 }
}
