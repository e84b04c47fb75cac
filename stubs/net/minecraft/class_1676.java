// Stand-in for Minecraft ProjectileEntity (owner, aimed velocity, collision hooks): plain host behaviour, not the real code.
package net.minecraft;

import java.util.UUID;

public abstract class class_1676 extends class_1297 {
    private UUID ownerUuid;
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) { super(type, world); }

    /** setOwner, getOwner */
    public void method_7432(class_1297 owner) { this.owner = owner; ownerUuid = owner == null ? null : owner.method_5667(); }
    public class_1297 method_24921() { return owner; }
    /** setVelocity(x, y, z, speed, divergence) */
    public void method_7485(double x, double y, double z, float speed, float divergence) {
        class_243 v = new class_243(x, y, z).method_1029().method_1021(speed);
        method_18799(v);
        class_1675.method_7484(this, 1.0f);
    }
    /** canHit: not its owner, not removed. */
    protected boolean method_26958(class_1297 entity) { return entity != owner && !entity.method_31481() && !(entity instanceof class_1676); }
    /** onCollision */
    protected void method_7488(class_239 hit) {}
}
