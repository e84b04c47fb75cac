// Stand-in for Minecraft LootPool (rolls and entries; and its Builder): plain host behaviour, not the real code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_55 {
    private final class_44 rolls;
    private final List<class_77> entries;

    private class_55(class_44 rolls, List<class_77> entries) { this.rolls = rolls; this.entries = entries; }

    /** builder */
    public static class_56 method_347() { return new class_56(); }

    void roll(class_5819 random, List<class_1799> out) {
        if (entries.isEmpty()) return;
        // Each roll here picks an entry uniformly; Minecraft weighs entries by weight and applies
        // their conditions and functions.
        for (int n = Math.round(rolls.value()); n > 0; n--) out.add(entries.get(random.method_43048(entries.size())).create());
    }

    /** LootPool.Builder */
    public static class class_56 {
        private class_44 rolls = class_44.method_32448(1f);
        private final List<class_77> entries = new ArrayList<>();
        /** rolls */
        public class_56 method_352(class_44 rolls) { this.rolls = rolls; return this; }
        /** with */
        public class_56 method_351(class_77 entry) { entries.add(entry); return this; }
        /** build */
        public class_55 method_355() { return new class_55(rolls, List.copyOf(entries)); }
    }
}
