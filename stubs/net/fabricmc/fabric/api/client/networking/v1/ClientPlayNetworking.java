// Stand-in for Fabric API ClientPlayNetworking (client receivers by payload id; sends through the codecs to the server): plain host behaviour, not the real code.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();
    /** Host: where the connected client's payloads go; null when not connected. */
    public static volatile Consumer<class_8710> toServer;

    private ClientPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /** canSend: connected, and the channel is registered. */
    public static boolean canSend(class_8710.class_9154<?> id) {
        return toServer != null && PayloadTypeRegistry.playC2S().has(id);
    }

    public static void send(class_8710 payload) {
        if (toServer == null) throw new IllegalStateException("Cannot send packets when not in game!");
        toServer.accept(payload);
    }

    /** Host: a payload from the server, already read back through its codec. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler == null) return;
        class_310 client = class_310.method_1551();
        handler.receive(payload, new Context() {
            @Override public class_310 client() { return client; }
            @Override public class_746 player() { return client.field_1724; }
        });
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();
        class_746 player();
    }
}
