// Stand-in for Minecraft ItemEntity (a dropped stack; picked up by a touching player after its delay): plain host behaviour, not the real code.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private int pickupDelay = 10;

    public class_1542(class_1299<class_1542> type, class_1937 world) { super(type, world); }
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    /** getStack, setStack, setPickupDelay */
    public class_1799 method_6983() { return stack; }
    public void method_6979(class_1799 stack) { this.stack = stack; }
    public void method_6982(int ticks) { pickupDelay = ticks; }

    /** onPlayerCollision: into the player's inventory when the delay is over. */
    public void method_5694(class_1657 player) {
        if (method_37908().field_9236 || pickupDelay > 0 || stack.method_7960()) return;
        if (player.method_31548().method_7394(stack)) method_31472();
    }

    /** tick: falls, waits out the delay, and touches players. */
    @Override
    public void method_5773() {
        super.method_5773();
        moveByVelocity();
        if (pickupDelay > 0) pickupDelay--;
        for (class_1657 p : method_37908().method_8390(class_1657.class, method_5829().method_1009(1, 0.5, 1), p -> !p.method_7325())) {
            method_5694(p);
            if (method_31481()) return;
        }
    }

    @Override public String toString() { return super.toString() + " " + stack; }
}
