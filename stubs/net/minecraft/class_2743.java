// Stand-in for Minecraft EntityVelocityUpdateS2CPacket: plain host behaviour, not the real code.
package net.minecraft;

public record class_2743(int entityHash, class_243 velocity) {
    public class_2743(class_1297 entity) { this(System.identityHashCode(entity), entity.method_18798()); }
}
