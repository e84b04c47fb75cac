// Stand-in for Minecraft World (chunks of block states, block entities, entities, time, sounds, explosions): plain host behaviour, not the real code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    /** OVERWORLD */
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("overworld"));
    /** isClient */
    public final boolean field_9236;
    /** random */
    public final class_5819 field_9229 = class_5819.method_43047();
    private final class_5321<class_1937> key;
    private final class_2874 dimension = new class_2874(true, false);
    private final Map<Long, class_2818> chunks = new ConcurrentHashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new ConcurrentHashMap<>();
    protected final List<class_1297> entities = new CopyOnWriteArrayList<>();
    private final class_8109 damageSources = new class_8109();
    protected long time;
    /** Host: what changed in this world ("spawned ...", "removed ...", "block ...", "sound ..."), for the host to print. */
    public final List<String> hostLog = new CopyOnWriteArrayList<>();

    protected class_1937(class_5321<class_1937> key, boolean isClient) { this.key = key; this.field_9236 = isClient; }

    /** getBottomY, getTopY */
    public int method_31607() { return -64; }
    public int method_31600() { return 320; }
    /** Host: the chunk at cx, cz, made empty if missing (loaded from then on). */
    public class_2818 loadChunk(int cx, int cz) {
        return chunks.computeIfAbsent(class_1923.method_8331(cx, cz), k -> new class_2818(this, cx, cz));
    }
    /** getWorldChunk if loaded, else null. */
    public class_2818 loadedChunk(int cx, int cz) { return chunks.get(class_1923.method_8331(cx, cz)); }
    /** isChunkLoaded */
    public boolean method_8393(int cx, int cz) { return chunks.containsKey(class_1923.method_8331(cx, cz)); }

    /** getBlockState: air outside loaded chunks and the height range. */
    public class_2680 method_8320(class_2338 pos) {
        class_2818 chunk = loadedChunk(pos.method_10263() >> 4, pos.method_10260() >> 4);
        return chunk == null ? class_2246.field_10124.method_9564() : chunk.method_8320(pos);
    }
    /** setBlockState: the old block is told it was replaced, block entities follow the block; false if unchanged. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (pos.method_10264() < method_31607() || pos.method_10264() >= method_31600()) return false;
        pos = pos.method_10062();
        class_2680 old = loadChunk(pos.method_10263() >> 4, pos.method_10260() >> 4).setBlockState(pos, state);
        if (old == state) return false;
        old.method_26204().method_9536(old, this, pos, state, false);
        if (old.method_26204() != state.method_26204()) {
            blockEntities.remove(pos);
            if (state.method_26204() instanceof class_2237 provider) {
                class_2586 be = provider.method_10123(pos, state);
                be.field_11863 = this;
                blockEntities.put(pos, be);
            }
        }
        hostLog.add("block " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260() + ": " + old + " -> " + state);
        return true;
    }
    /** setBlockState(pos, state) */
    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }
    /** breakBlock: set to air. */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
        return !method_8320(pos).method_26215() && method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }
    /** getBlockEntity, removeBlockEntity */
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }
    public void method_8544(class_2338 pos) { blockEntities.remove(pos); }
    /** Host: every block entity, for ticking. */
    public List<class_2586> blockEntities() { return new ArrayList<>(blockEntities.values()); }
    /** getTopY(heightmap, x, z): one above the highest non-air block. */
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        for (int y = method_31600() - 1; y >= method_31607(); y--) {
            if (!method_8320(new class_2338(x, y, z)).method_26215()) return y + 1;
        }
        return method_31607();
    }

    /** spawnEntity */
    public boolean method_8649(class_1297 entity) {
        entity.method_51502(this);
        if (entities.contains(entity)) return false;
        entities.add(entity);
        hostLog.add("spawned " + entity);
        return true;
    }
    /** Host: takes a removed entity out of the list. */
    public void removeEntity(class_1297 entity) {
        if (entities.remove(entity)) hostLog.add("removed " + entity);
    }
    /** Host: all entities. */
    public List<class_1297> entities() { return entities; }
    /** getOtherEntities(except, box, predicate) */
    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> out = new ArrayList<>();
        for (class_1297 e : entities) if (e != except && e.method_5829().method_994(box) && predicate.test(e)) out.add(e);
        return out;
    }
    /** getEntitiesByClass */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities) if (type.isInstance(e) && e.method_5829().method_994(box) && predicate.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }
    /** getPlayers */
    public List<? extends class_1657> method_18456() {
        return entities.stream().filter(e -> e instanceof class_1657).map(e -> (class_1657) e).toList();
    }

    /** getTime, getTimeOfDay */
    public long method_8510() { return time; }
    public long method_8532() { return time; }
    /** Host: sets the world's time, as /time set does. */
    public void setTimeForHost(long time) { this.time = time; }
    /** getDimension, getRegistryKey */
    public class_2874 method_8597() { return dimension; }
    public class_5321<class_1937> method_27983() { return key; }
    /** getServer: none on a client. */
    public MinecraftServer method_8503() { return null; }
    /** getRandom */
    public class_5819 method_8409() { return field_9229; }
    /** getDamageSources */
    public class_8109 method_48963() { return damageSources; }
    /** playSound(except, x, y, z, sound, category, volume, pitch): recorded in the host log. */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        hostLog.add("sound " + sound);
    }
    /** createExplosion(entity, x, y, z, power, sourceType): collects, then affects the world. */
    public class_1927 method_8437(class_1297 entity, double x, double y, double z, float power, class_7867 source) {
        class_1927 explosion = new class_1927(this, entity, x, y, z, power, false, source.destruction);
        explosion.method_8348();
        explosion.method_8350(true);
        return explosion;
    }

    /** World.ExplosionSourceType: NONE keeps blocks, TNT destroys, TRIGGER only triggers. */
    public enum class_7867 {
        field_40888(class_1927.class_4179.field_40878), field_40889(class_1927.class_4179.field_40879),
        field_40890(class_1927.class_4179.field_40879), field_40891(class_1927.class_4179.field_40879),
        field_47336(class_1927.class_4179.field_47331);
        final class_1927.class_4179 destruction;
        class_7867(class_1927.class_4179 destruction) { this.destruction = destruction; }
    }
}
