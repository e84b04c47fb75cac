// Stand-in for Minecraft ServerPlayNetworkHandler (the server side of a player's connection): plain host behaviour, not the real code.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3244 {
    /** player; the handler binds itself to the player. */
    public class_3222 field_14140;
    private final MinecraftServer server;

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_14140 = player;
        player.field_13987 = this;
    }

    /** getPlayer */
    public class_3222 method_32311() {
        return field_14140;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /** onClientStatus: PERFORM_RESPAWN brings a dead player back. */
    public void method_12068(class_2799 packet) {
        if (packet.method_12119() == class_2799.class_2800.field_12774 && field_14140.method_29504()) {
            field_14140.respawnForHost();
        }
    }

    /** Host: vanilla packets sent to this player's client (not relayed anywhere here). */
    public final java.util.List<Object> sentPackets = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Host: where S2C payloads for this player's client go; null for a player with no client here. */
    public java.util.function.Consumer<class_8710> clientSink;

    /** Host: a payload for the client, or recorded when none is connected. */
    public void deliverToClient(class_8710 payload) {
        if (clientSink != null) clientSink.accept(payload); else sentPackets.add(payload);
    }

    /** sendPacket: recorded. */
    public void method_14364(Object packet) {
        sentPackets.add(packet);
    }

    /** requestTeleport: the player is moved to the position and view at once. */
    public void method_14363(double x, double y, double z, float yaw, float pitch) {
        field_14140.method_5808(x, y, z, yaw, pitch);
    }
}
