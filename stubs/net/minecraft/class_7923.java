// Stand-in for Minecraft Registries (the static built-in registries): plain host behaviour, not the real code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_7923 {
    private static final Map<class_5321<?>, class_2378<?>> BY_KEY = new LinkedHashMap<>();

    /** ITEM */
    public static final class_2378<class_1792> field_41178 = create(class_7924.field_41197);
    /** BLOCK */
    public static final class_2378<class_2248> field_41175 = create(class_7924.field_41254);
    /** BLOCK_ENTITY_TYPE */
    public static final class_2378<class_2591<?>> field_41181 = create(class_7924.field_41255);
    /** ENTITY_TYPE */
    public static final class_2378<class_1299<?>> field_41177 = create(class_7924.field_41266);
    /** ITEM_GROUP */
    public static final class_2378<class_1761> field_44687 = create(class_7924.field_44688);

    static {
        // Vanilla items are registered once the registries exist.
        class_1802.field_8162.getClass();
    }

    private class_7923() {
    }

    private static <T> class_2378<T> create(class_5321<class_2378<T>> key) {
        class_2378<T> registry = new class_2370<>(key);
        BY_KEY.put(key, registry);
        return registry;
    }

    /** Host: a built-in registry by its key, or null. */
    @SuppressWarnings("unchecked")
    public static <T> class_2378<T> byKey(class_5321<? extends class_2378<T>> key) {
        return (class_2378<T>) BY_KEY.get(key);
    }
}
