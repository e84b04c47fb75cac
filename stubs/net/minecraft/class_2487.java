// Stand-in for Minecraft NbtCompound (typed values by key; missing values read as zero or empty): plain host behaviour, not the real code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    private <T> T get(String key, Class<T> type, T fallback) {
        Object v = values.get(key);
        // Only a value of exactly the requested class is returned; the game's numeric getters also
        // convert between number types, so an int stored here reads back as 0 through the long
        // getter.
        return type.isInstance(v) ? type.cast(v) : fallback;
    }

    /** contains, remove, put(element) */
    public boolean method_10545(String key) { return values.containsKey(key); }
    public void method_10551(String key) { values.remove(key); }
    public class_2520 method_10566(String key, class_2520 element) { values.put(key, element); return element; }
    /** putInt/getInt, putLong/getLong, putFloat/getFloat, putDouble/getDouble, putBoolean/getBoolean, putString/getString */
    public void method_10569(String key, int v) { values.put(key, v); }
    public int method_10550(String key) { return get(key, Integer.class, 0); }
    public void method_10544(String key, long v) { values.put(key, v); }
    public long method_10537(String key) { return get(key, Long.class, 0L); }
    public void method_10548(String key, float v) { values.put(key, v); }
    public float method_10583(String key) { return get(key, Float.class, 0f); }
    public void method_10549(String key, double v) { values.put(key, v); }
    public double method_10574(String key) { return get(key, Double.class, 0.0); }
    public void method_10556(String key, boolean v) { values.put(key, v); }
    public boolean method_10577(String key) { return get(key, Boolean.class, false); }
    public void method_10582(String key, String v) { values.put(key, v); }
    public String method_10558(String key) { return get(key, String.class, ""); }
    /** putUuid, getUuid, containsUuid */
    public void method_25927(String key, UUID v) { values.put(key, v); }
    /**
     * A UUID is kept as an object here; the game stores it as a four-int array.
     */
    public UUID method_25926(String key) { return get(key, UUID.class, null); }
    public boolean method_25928(String key) { return values.get(key) instanceof UUID; }
    /** getList(key, type): empty when missing. */
    public class_2499 method_10554(String key, int type) { return get(key, class_2499.class, new class_2499()); }
    /** getCompound */
    public class_2487 method_10562(String key) { return get(key, class_2487.class, new class_2487()); }
    /** isEmpty */
    public boolean method_33133() { return values.isEmpty(); }
    /** copy */
    public class_2487 method_10553() { class_2487 c = new class_2487(); c.values.putAll(values); return c; }

    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
    @Override public String toString() { return values.toString(); }
}
