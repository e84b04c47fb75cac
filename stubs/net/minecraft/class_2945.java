// Stand-in for Minecraft DataTracker (an entity's synced values; a change calls onTrackedDataSet): plain host behaviour, not the real code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();
    private final class_1297 entity;
    private final Map<class_2940<?>, Object> values;

    private class_2945(class_1297 entity, Map<class_2940<?>, Object> values) { this.entity = entity; this.values = values; }

    /** registerData: ids count on from the class's superclasses. */
    public static synchronized <T> class_2940<T> method_12791(Class<? extends class_1297> owner, class_2943<T> handler) {
        int id = NEXT_ID.computeIfAbsent(owner, c -> {
            int n = 0;
            for (Class<?> s = c.getSuperclass(); s != null; s = s.getSuperclass()) n = Math.max(n, NEXT_ID.getOrDefault(s, 0));
            return n;
        });
        // No upper limit is checked; the game rejects ids above 254.
        NEXT_ID.put(owner, id + 1);
        return new class_2940<>(id, handler);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        if (!values.containsKey(data)) throw new IllegalArgumentException("Unknown tracked data " + data);
        return (T) values.get(data);
    }
    /** set: a changed value is reported to the entity. */
    public <T> void method_12778(class_2940<T> data, T value) {
        if (!values.containsKey(data)) throw new IllegalArgumentException("Unknown tracked data " + data);
        if (java.util.Objects.equals(values.put(data, value), value)) return;
        entity.method_5674(data);
    }

    /** DataTracker.Builder */
    public static class class_9222 {
        private final class_1297 entity;
        /**
         * Entries are kept in a map, so build does not report ids that were never added, as the
         * game's builder does.
         */
        private final Map<class_2940<?>, Object> values = new HashMap<>();

        public class_9222(class_1297 entity) { this.entity = entity; }

        /** add */
        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            if (values.putIfAbsent(data, value) != null) throw new IllegalArgumentException("Duplicate id value for " + data);
            return this;
        }
        /** build */
        public class_2945 method_56914() { return new class_2945(entity, values); }
    }
}
