// Stand-in for Minecraft ServerWorld (the server's world: ticks block entities and entities, keeps persistent state): plain host behaviour, not the real code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_3215 chunkManager = new class_3215(this);
    private final class_26 persistentStateManager = new class_26();

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(key, false);
        this.server = server;
    }

    @Override public MinecraftServer method_8503() { return server; }
    /** getChunkManager, getPersistentStateManager */
    public class_3215 method_14178() { return chunkManager; }
    public class_26 method_17983() { return persistentStateManager; }
    /** getEntity(uuid) */
    public class_1297 method_14190(UUID uuid) {
        for (class_1297 e : entities) if (e.method_5667().equals(uuid)) return e;
        return null;
    }
    /** getEntitiesByType */
    public <T extends class_1297> List<? extends T> method_18198(class_5575<class_1297, T> filter, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities) {
            T t = filter.method_31796(e);
            if (t != null && predicate.test(t)) out.add(t);
        }
        return out;
    }
    /** getPlayers */
    @Override
    public List<class_3222> method_18456() {
        return entities.stream().filter(e -> e instanceof class_3222).map(e -> (class_3222) e).toList();
    }
    /** spawnParticles: recorded in the host log; returns the count. */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        hostLog.add("particles " + particle + " x" + count);
        // Returns the requested count and sends nothing; the game returns how many players the
        // particles were sent to.
        return count;
    }

    /** tick: world tick events, time, block entity tickers, then every entity. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        ServerTickEvents.START_WORLD_TICK.invoker().onStartTick(this);
        time++;
        // Block entities tick before entities here, with the ticker fetched anew each tick; the
        // game ticks them after entities, using a ticker bound when each is added.
        for (class_2586 be : blockEntities()) {
            class_2680 state = method_8320(be.method_11016());
            if (state.method_26204() instanceof class_2237 block) {
                class_5558 ticker = block.method_31645(this, state, (class_2591) be.method_11017());
                if (ticker != null) ticker.tick(this, be.method_11016(), state, be);
            }
        }
        for (class_1297 e : entities) if (!e.method_31481()) e.method_5773();
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }
}
