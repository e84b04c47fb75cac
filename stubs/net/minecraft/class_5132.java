// Stand-in for Minecraft DefaultAttributeContainer (and its Builder): plain host behaviour, not the real code.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    /** Host: default attributes by entity type (DefaultAttributeRegistry). */
    public static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();
    private final Map<class_5134, Double> values;

    class_5132(Map<class_5134, Double> values) { this.values = values; }

    /** getValue: 0 when absent. */
    public double method_26864(class_5134 attribute) { return values.getOrDefault(attribute, 0.0); }

    public static class class_5133 {
        private final Map<class_5134, Double> values = new LinkedHashMap<>();
        /** add */
        public class_5133 method_26868(class_5134 attribute, double value) { values.put(attribute, value); return this; }
        /** build */
        public class_5132 method_26866() { return new class_5132(new LinkedHashMap<>(values)); }
    }
}
