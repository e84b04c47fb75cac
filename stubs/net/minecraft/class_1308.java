// Stand-in for Minecraft MobEntity (goal and target selectors, navigation, move and look controls, target): plain host behaviour, not the real code.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    /** goalSelector, targetSelector */
    public final class_1355 field_6201 = new class_1355();
    public final class_1355 field_6185 = new class_1355();
    /** moveControl, lookControl, navigation */
    protected class_1335 field_6207 = new class_1335(this);
    protected final class_1333 field_6206 = new class_1333(this);
    protected class_1408 field_6189;
    private class_1309 target;
    private boolean persistent;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        field_6189 = method_5965(world);
        if (world != null && !world.field_9236) method_5959();
    }

    /** createMobAttributes */
    public static class_5132.class_5133 method_26828() {
        return method_26827().method_26868(class_5134.field_23717, 16.0).method_26868(class_5134.field_23722, 0.0);
    }
    /** initGoals */
    protected void method_5959() {}
    /** createNavigation */
    protected class_1408 method_5965(class_1937 world) { return new class_1408(this, world); }
    /** getNavigation, getMoveControl, getLookControl */
    public class_1408 method_5942() { return field_6189; }
    public class_1335 method_5962() { return field_6207; }
    public class_1333 method_5988() { return field_6206; }
    /** getMaxLookPitchChange */
    public int method_5978() { return 40; }
    /** getTarget, setTarget */
    public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 target) { this.target = target; }
    /** setPersistent, isPersistent */
    public void method_5971() { persistent = true; }
    public boolean method_5947() { return persistent; }
    /** interactMob */
    protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }
    /** canPickupItem */
    public boolean method_6481(class_1799 stack) { return false; }
    /** tryAttack: hits for its attack damage (at least 1). */
    public boolean method_6121(class_1297 target) {
        float damage = (float) Math.max(1.0, method_26825(class_5134.field_23721));
        method_6104(class_1268.field_5808);
        return target.method_5643(method_37908().method_48963().method_48812(this), damage);
    }
    /** mobTick */
    protected void method_5958() {}

    /** tick: the selectors, navigation, mobTick and controls run on the server, then it moves. */
    @Override
    public void method_5773() {
        if (method_5805() && !method_37908().field_9236) {
            if (target != null && !target.method_5805()) target = null;
            field_6185.method_6275();
            field_6201.method_6275();
            field_6189.method_6360();
            method_5958();
            field_6207.method_6240();
            field_6206.method_6231();
        }
        super.method_5773();
    }
}
