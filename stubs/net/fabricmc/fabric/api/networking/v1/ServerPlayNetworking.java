// Stand-in for Fabric API ServerPlayNetworking (server receivers by payload id; sends through the codecs to the player's client): plain host behaviour, not the real code.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    private ServerPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    public static boolean hasReceiver(class_8710.class_9154<?> id) { return RECEIVERS.containsKey(id); }

    /** Encoded, decoded and handed to the player's client, if one is connected. */
    public static void send(class_3222 player, class_8710 payload) {
        class_8710 read = PayloadTypeRegistry.transmit(PayloadTypeRegistry.playS2C(), payload);
        if (player.field_13987 != null) player.field_13987.deliverToClient(read);
    }

    /** Host: a payload from the player's client, read back through its codec and handled on the server. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_3222 player, T payload) {
        T read = PayloadTypeRegistry.transmit(PayloadTypeRegistry.playC2S(), payload);
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(read.method_56479());
        if (handler == null) return;
        handler.receive(read, new Context() {
            @Override public class_3222 player() { return player; }
            @Override public MinecraftServer server() { return player.field_13995; }
            @Override public PacketSender responseSender() { return p -> send(player, p); }
        });
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_3222 player();
        MinecraftServer server();
        PacketSender responseSender();
    }
}
