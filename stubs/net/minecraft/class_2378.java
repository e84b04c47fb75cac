// Stand-in for Minecraft Registry (id -> entry table): plain host behaviour, not the real code.
package net.minecraft;

import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

public interface class_2378<T> extends Iterable<T> {
    /** getKey: this registry's own key */
    class_5321<? extends class_2378<T>> method_30517();

    /** get(id), null when absent */
    T method_10223(class_2960 id);

    /** get(key), null when absent */
    T method_29107(class_5321<T> key);

    /** getId(entry), null when not registered */
    class_2960 method_10221(T entry);

    /** getKey(entry) */
    Optional<class_5321<T>> method_29113(T entry);

    /** getRawId(entry), -1 when absent */
    int method_10206(T entry);

    /** get(rawId), null when absent */
    T method_10200(int rawId);

    /** containsId */
    boolean method_10250(class_2960 id);

    /** getIds */
    Set<class_2960> method_10235();

    /** getOrEmpty(id) */
    default Optional<T> method_17966(class_2960 id) {
        return Optional.ofNullable(method_10223(id));
    }

    /** stream */
    Stream<T> method_10220();

    /** Host: adds an entry under the key; a duplicate key is an error. */
    <V extends T> V add(class_5321<T> key, V entry);

    /** register(registry, id, entry): returns the entry */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        return method_39197(registry, class_5321.method_29179(registry.method_30517(), id), entry);
    }

    /** register(registry, "ns:path", entry) */
    static <T> T method_10226(class_2378<? super T> registry, String id, T entry) {
        return method_10230(registry, class_2960.method_60654(id), entry);
    }

    /** register(registry, key, entry): returns the entry */
    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        return registry.add(key, entry);
    }
}
