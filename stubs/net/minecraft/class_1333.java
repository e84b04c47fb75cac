// Stand-in for Minecraft LookControl: plain host behaviour, not the real code.
package net.minecraft;

public class class_1333 {
    private final class_1308 mob;
    private class_1297 lookAt;

    public class_1333(class_1308 mob) { this.mob = mob; }

    /** lookAt(entity, maxYawChange, maxPitchChange) */
    public void method_6226(class_1297 entity, float maxYaw, float maxPitch) { lookAt = entity; }
    /** tick: turns the head to the entity looked at. */
    public void method_6231() {
        if (lookAt == null) return;
        double dx = lookAt.method_23317() - mob.method_23317(), dz = lookAt.method_23321() - mob.method_23321();
        mob.field_6241 = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90f;
        lookAt = null;
    }
}
