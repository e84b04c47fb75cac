// Stand-in for Minecraft EntityNavigation (straight-line walking to a point or entity): plain host behaviour, not the real code.
package net.minecraft;

public class class_1408 {
    protected final class_1308 field_6684;
    private class_243 goal;
    private class_1297 goalEntity;
    private double speed;

    public class_1408(class_1308 mob, class_1937 world) { this.field_6684 = mob; }

    /** findPathTo(entity, distance): the straight line, which reaches it. */
    public class_11 method_6349(class_1297 entity, int distance) { return new class_11(entity.method_24515(), true); }
    /** startMovingTo(entity, speed) */
    public boolean method_6335(class_1297 entity, double speed) { goalEntity = entity; goal = null; this.speed = speed; return true; }
    /** startMovingTo(x, y, z, speed) */
    public boolean method_6337(double x, double y, double z, double speed) { goal = new class_243(x, y, z); goalEntity = null; this.speed = speed; return true; }
    /** stop, isIdle */
    public void method_6340() { goal = null; goalEntity = null; }
    public boolean method_6357() { return goal == null && goalEntity == null; }
    /** tick: hands the next point to the move control; done when within a block. */
    public void method_6360() {
        class_243 to = goalEntity != null ? goalEntity.method_19538() : goal;
        if (to == null) return;
        if (field_6684.method_19538().method_1025(to) < 1.0) { method_6340(); return; }
        field_6684.method_5962().method_6239(to.field_1352, to.field_1351, to.field_1350, speed);
    }
}
