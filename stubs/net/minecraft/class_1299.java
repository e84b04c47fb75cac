// Stand-in for Minecraft EntityType (factory, spawn group, size; and its Builder): plain host behaviour, not the real code.
package net.minecraft;

public class class_1299<T extends class_1297> {
    /** PLAYER, LIGHTNING_BOLT, ITEM, TEXT_DISPLAY */
    public static final class_1299<class_1657> field_6097 = new class_1299<>("player", null, class_1311.field_17715, class_4048.method_18385(0.6f, 1.8f));
    public static final class_1299<class_1538> field_6112 = new class_1299<>("lightning_bolt", class_1538::new, class_1311.field_17715, class_4048.method_18385(0f, 0f));
    public static final class_1299<class_1542> field_6052 = new class_1299<>("item", class_1542::new, class_1311.field_17715, class_4048.method_18385(0.25f, 0.25f));
    public static final class_1299<class_8113.class_8123> field_42457 = new class_1299<>("text_display", class_8113.class_8123::new, class_1311.field_17715, class_4048.method_18385(0f, 0f));

    private final String vanillaId;
    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;

    private class_1299(String vanillaId, class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions) {
        this.vanillaId = vanillaId; this.factory = factory; this.spawnGroup = spawnGroup; this.dimensions = dimensions;
    }

    /** create(world): a new entity of this type, or null when it cannot be made. */
    public T method_5883(class_1937 world) { return factory == null ? null : factory.create(this, world); }
    /** getDimensions */
    public class_4048 method_18386() { return dimensions; }
    /** getSpawnGroup */
    public class_1311 method_5891() { return spawnGroup; }
    /** getName: entity.NAMESPACE.PATH */
    public class_2561 method_5897() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return class_2561.method_43471(id != null ? "entity." + id.method_12836() + "." + id.method_12832() : "entity.minecraft." + vanillaId);
    }
    @Override public String toString() { return method_5897().getString(); }

    /** EntityType.EntityFactory */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    /** EntityType.Builder */
    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 group;
        private class_4048 dimensions = class_4048.method_18385(0.6f, 1.8f);

        private class_1300(class_4049<T> factory, class_1311 group) { this.factory = factory; this.group = group; }

        /** create */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) { return new class_1300<>(factory, group); }
        /** dimensions */
        public class_1300<T> method_17687(float width, float height) { dimensions = class_4048.method_18385(width, height); return this; }
        /** maxTrackingRange, trackingTickInterval, disableSummon, makeFireImmune: client sync hints, kept as given. */
        public class_1300<T> method_27299(int range) { return this; }
        /**
         * These, like maxTrackingRange, return the builder and drop their values, so a built type
         * has no tracking range, update interval, summon ban or fire immunity; Minecraft's Builder
         * stores each on the EntityType.
         */
        public class_1300<T> method_27300(int interval) { return this; }
        public class_1300<T> method_5904() { return this; }
        public class_1300<T> method_19947() { return this; }
        /** build */
        public class_1299<T> method_5905(String id) { return new class_1299<>(id, factory, group, dimensions); }
    }
}
