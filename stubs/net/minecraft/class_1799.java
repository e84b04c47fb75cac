// Stand-in for Minecraft ItemStack (item + count + data components): plain host behaviour, not the real code.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class class_1799 {
    /** EMPTY */
    public static final class_1799 field_8037 = new class_1799((Void) null);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    private class_1799(Void empty) {
        this.item = null;
        this.count = 0;
    }

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    /** getItem: AIR for an empty stack */
    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    /** isEmpty */
    /** hasGlint: no enchantments in the stand-in. */
    public boolean method_7958() { return false; }

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    /** isOf */
    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    /** getCount */
    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    /** setCount (EMPTY never changes) */
    public void method_7939(int count) {
        if (this != field_8037) this.count = count;
    }

    /** increment */
    public void method_7933(int amount) {
        method_7939(count + amount);
    }

    /** decrement */
    public void method_7934(int amount) {
        method_7939(count - amount);
    }

    /** getMaxCount */
    public int method_7914() {
        return method_7909().method_7882();
    }

    /** isStackable */
    public boolean method_7946() {
        return method_7914() > 1;
    }

    /** copy */
    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    /** copyWithCount */
    public class_1799 method_46651(int newCount) {
        if (method_7960()) return field_8037;
        class_1799 copy = method_7972();
        copy.method_7939(newCount);
        return copy;
    }

    /** split: takes up to amount off this stack into a new one */
    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = method_46651(taken);
        method_7934(taken);
        return part;
    }

    /** get(component), null when absent */
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    /** contains(component) */
    public boolean method_57826(class_9331<?> type) {
        return components.containsKey(type);
    }

    /** set(component, value): returns the previous value; null removes */
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        if (this == field_8037) return null;
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    /** remove(component): returns the previous value */
    @SuppressWarnings("unchecked")
    public <T> T method_57381(class_9331<? extends T> type) {
        if (this == field_8037) return null;
        return (T) components.remove(type);
    }

    /** areItemsEqual */
    public static boolean method_7984(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909();
    }

    /** areItemsAndComponentsEqual */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && (a.method_7960() && b.method_7960() || a.components.equals(b.components));
    }

    /** areEqual: item, components and count */
    public static boolean method_7973(class_1799 a, class_1799 b) {
        return a.method_7947() == b.method_7947() && method_31577(a, b);
    }

    /** getName */
    public class_2561 method_7964() {
        return method_7909().method_7848();
    }

    /** getTooltip: the name, then the lines the item adds */
    public List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) {
        List<class_2561> lines = new ArrayList<>();
        lines.add(method_7964());
        if (!method_7960()) method_7909().method_7851(this, context, lines, type);
        return lines;
    }

    /** Host: the data components of this stack, read-only view. */
    public Map<class_9331<?>, Object> components() {
        return java.util.Collections.unmodifiableMap(components);
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909() + (components.isEmpty() ? "" : " " + components);
    }

    @Override
    public int hashCode() {
        return Objects.hash(item, count);
    }
}
