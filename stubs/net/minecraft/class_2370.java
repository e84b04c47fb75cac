// Stand-in for Minecraft SimpleRegistry (ordered id/key/raw-id tables): plain host behaviour, not the real code.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Keeps entries in registration order, and each entry's raw id is its position in that order.
 * Unlike Minecraft's registry, it is never frozen, so add accepts entries at any time, and it has
 * no holders or tags.
 */
public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_5321<T>> keyOf = new IdentityHashMap<>();
    private final List<T> byRawId = new ArrayList<>();

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    @Override
    public class_5321<? extends class_2378<T>> method_30517() {
        return key;
    }

    @Override
    public synchronized <V extends T> V add(class_5321<T> entryKey, V entry) {
        if (entry == null) throw new NullPointerException("Null entry for " + entryKey);
        class_2960 id = entryKey.method_29177();
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration of " + entryKey);
        if (keyOf.containsKey(entry)) throw new IllegalStateException("Entry registered twice: " + entry + " as " + entryKey);
        byId.put(id, entry);
        keyOf.put(entry, entryKey);
        byRawId.add(entry);
        return entry;
    }

    @Override
    public synchronized T method_10223(class_2960 id) {
        return id == null ? null : byId.get(id);
    }

    @Override
    public T method_29107(class_5321<T> entryKey) {
        return entryKey == null ? null : method_10223(entryKey.method_29177());
    }

    @Override
    public synchronized class_2960 method_10221(T entry) {
        class_5321<T> k = keyOf.get(entry);
        return k == null ? null : k.method_29177();
    }

    @Override
    public synchronized Optional<class_5321<T>> method_29113(T entry) {
        return Optional.ofNullable(keyOf.get(entry));
    }

    @Override
    public synchronized int method_10206(T entry) {
        for (int i = 0; i < byRawId.size(); i++) {
            if (byRawId.get(i) == entry) return i;
        }
        return -1;
    }

    @Override
    public synchronized T method_10200(int rawId) {
        return rawId >= 0 && rawId < byRawId.size() ? byRawId.get(rawId) : null;
    }

    @Override
    public synchronized boolean method_10250(class_2960 id) {
        return byId.containsKey(id);
    }

    @Override
    public synchronized Set<class_2960> method_10235() {
        return Collections.unmodifiableSet(new java.util.LinkedHashSet<>(byId.keySet()));
    }

    @Override
    public synchronized Stream<T> method_10220() {
        return new ArrayList<>(byRawId).stream();
    }

    @Override
    public synchronized Iterator<T> iterator() {
        return new ArrayList<>(byRawId).iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.method_29177() + " (" + byRawId.size() + " entries)]";
    }
}
