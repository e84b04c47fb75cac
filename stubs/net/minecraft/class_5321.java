// Stand-in for Minecraft RegistryKey (registry id + entry id, interned): plain host behaviour, not the real code.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class class_5321<T> {
    private static final Map<String, class_5321<?>> INTERNED = new ConcurrentHashMap<>();
    private static final class_2960 ROOT = class_2960.method_60656("root");

    private final class_2960 registry;
    private final class_2960 value;

    private class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    private static <T> class_5321<T> intern(class_2960 registry, class_2960 value) {
        // Joining both ids into one string keeps one key per pair, so keys compare by identity;
        // unlike Minecraft's weak interning, entries here are never released.
        return (class_5321<T>) INTERNED.computeIfAbsent(registry + " / " + value, k -> new class_5321<>(registry, value));
    }

    /** of(registryKey, id) */
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        return intern(registry.value, value);
    }

    /** ofRegistry(id) */
    public static <T> class_5321<class_2378<T>> method_29180(class_2960 registry) {
        return intern(ROOT, registry);
    }

    /** getValue */
    public class_2960 method_29177() {
        return value;
    }

    /** getRegistry */
    public class_2960 method_41185() {
        return registry;
    }

    /** isOf(registryKey) */
    public boolean method_31163(class_5321<? extends class_2378<?>> registryKey) {
        return registry.equals(registryKey.method_29177());
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + value + "]";
    }
}
