// Stand-in for Minecraft ItemGroup (icon, name and an entry collector; and its Builder): plain host behaviour, not the real code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final Supplier<class_1799> icon;
    private final class_2561 name;
    private final class_7914 collector;

    private class_1761(Supplier<class_1799> icon, class_2561 name, class_7914 collector) { this.icon = icon; this.name = name; this.collector = collector; }

    /** getIcon, getDisplayName */
    public class_1799 method_7747() { return icon.get(); }
    public class_2561 method_7737() { return name; }
    /** Host: the stacks the tab lists, collected now. */
    public List<class_1799> entriesForHost() {
        List<class_1799> out = new ArrayList<>();
        collector.accept(null, item -> out.add(new class_1799(item)));
        return out;
    }

    /** ItemGroup.Entries */
    @FunctionalInterface
    public interface class_7704 {
        /** add */
        void method_45421(class_1935 item);
    }

    /** ItemGroup.EntryCollector (the display context is not modelled) */
    @FunctionalInterface
    public interface class_7914 {
        void accept(Object displayContext, class_7704 entries);
    }

    /** ItemGroup.Builder */
    public static class class_7913 {
        private Supplier<class_1799> icon = () -> class_1799.field_8037;
        private class_2561 name = class_2561.method_43470("");
        private class_7914 collector = (c, e) -> {};
        /** icon, displayName, entries, build */
        public class_7913 method_47320(Supplier<class_1799> icon) { this.icon = icon; return this; }
        public class_7913 method_47321(class_2561 name) { this.name = name; return this; }
        public class_7913 method_47317(class_7914 collector) { this.collector = collector; return this; }
        public class_1761 method_47324() { return new class_1761(icon, name, collector); }
    }
}
