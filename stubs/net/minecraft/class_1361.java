// Stand-in for Minecraft LookAtEntityGoal: plain host behaviour, not the real code.
package net.minecraft;

import java.util.Comparator;

public class class_1361 extends class_1352 {
    private final class_1308 mob;
    private final Class<? extends class_1309> type;
    private final float range;
    private class_1297 target;

    public class_1361(class_1308 mob, Class<? extends class_1309> type, float range) {
        this.mob = mob; this.type = type; this.range = range;
        method_6265(java.util.EnumSet.of(class_4134.field_18406));
    }
    /**
     * Starts whenever a matching entity is near, unlike Minecraft's goal, which starts only on a
     * random chance.
     */
    @Override public boolean method_6264() {
        target = mob.method_37908().method_8390(type, mob.method_5829().method_1014(range), e -> e != mob).stream()
                .min(Comparator.comparingDouble(mob::method_5858)).orElse(null);
        return target != null;
    }
    @Override public void method_6268() { mob.method_5988().method_6226(target, 10f, mob.method_5978()); }
}
