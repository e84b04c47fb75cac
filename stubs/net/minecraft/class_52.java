// Stand-in for Minecraft LootTable (pools of entries; and its Builder): plain host behaviour, not the real code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_52 {
    private final List<class_55> pools;

    private class_52(List<class_55> pools) { this.pools = pools; }

    /** Host: the items one generation yields: each pool rolls its count, each roll picks one entry. */
    public List<class_1799> generate(class_5819 random) {
        List<class_1799> out = new ArrayList<>();
        for (class_55 pool : pools) pool.roll(random, out);
        return out;
    }

    /** LootTable.Builder */
    public static class class_53 {
        private final List<class_55> pools = new ArrayList<>();
        /** pool */
        public class_53 method_336(class_55.class_56 pool) { pools.add(pool.method_355()); return this; }
        /** build */
        public class_52 method_338() { return new class_52(List.copyOf(pools)); }
    }
}
