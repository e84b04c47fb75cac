// Stand-in for Minecraft MoveControl (steps the mob towards a point at its speed): plain host behaviour, not the real code.
package net.minecraft;

public class class_1335 {
    protected final class_1308 field_6371;
    protected class_243 target;
    protected double speed;

    public class_1335(class_1308 mob) { this.field_6371 = mob; }

    /** moveTo */
    public void method_6239(double x, double y, double z, double speed) { target = new class_243(x, y, z); this.speed = speed; }
    /** isMoving */
    public boolean method_6241() { return target != null; }
    /** tick: one step of speed x movement speed, horizontally (and vertically when flying). */
    public void method_6240() {
        if (target == null) return;
        class_243 pos = field_6371.method_19538();
        class_243 d = target.method_1020(pos);
        if (!flies()) d = new class_243(d.field_1352, 0, d.field_1350);
        double step = speed * Math.max(field_6371.method_26825(class_5134.field_23719), 0.1);
        double len = d.method_1033();
        class_243 move = len <= step ? d : d.method_1021(step / len);
        field_6371.method_33574(pos.method_1019(move));
        if (len > 1.0E-4) field_6371.method_36456((float) (Math.toDegrees(Math.atan2(d.field_1350, d.field_1352)) - 90));
        target = null;
    }
    protected boolean flies() { return false; }
}
