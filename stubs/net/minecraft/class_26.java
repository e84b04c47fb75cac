// Stand-in for Minecraft PersistentStateManager (states by id, saved to NBT and read back): plain host behaviour, not the real code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();
    /** Host: the saved NBT of each state, as a save wrote it. */
    public final Map<String, class_2487> saved = new HashMap<>();

    /** getOrCreate: the loaded state, else one read from its saved NBT, else a new one. */
    @SuppressWarnings("unchecked")
    public synchronized <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        return (T) loaded.computeIfAbsent(id, k -> {
            class_2487 nbt = saved.get(id);
            return nbt == null ? type.constructor().get() : type.deserializer().apply(nbt.method_10553(), class_7225.class_7874.BUILTIN);
        });
    }
    /** save: every dirty state writes its NBT. */
    public synchronized void method_125() {
        loaded.forEach((id, state) -> {
            if (!state.method_79()) return;
            saved.put(id, state.method_75(new class_2487(), class_7225.class_7874.BUILTIN));
            state.clean();
        });
    }
    /** Host: forgets the loaded states, as a restart does; the next get reads the saved NBT. */
    public synchronized void unloadForHost() { loaded.clear(); }
}
