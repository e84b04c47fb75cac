// Stand-in for Fabric API LootTableEvents (MODIFY runs as each table is loaded): plain host behaviour, not the real code.
package net.fabricmc.fabric.api.loot.v3;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_7225;

public final class LootTableEvents {
    private LootTableEvents() {}

    public static final Event<Modify> MODIFY = EventFactory.createArrayBacked(Modify.class,
            callbacks -> (key, builder, source, registries) -> {
                for (Modify callback : callbacks) callback.modifyLootTable(key, builder, source, registries);
            });

    /** Host: loads a vanilla table (empty here) and lets MODIFY listeners add to it. */
    public static class_52 load(class_5321<class_52> key) {
        class_52.class_53 builder = new class_52.class_53();
        MODIFY.invoker().modifyLootTable(key, builder, LootTableSource.VANILLA, class_7225.class_7874.BUILTIN);
        return builder.method_338();
    }

    @FunctionalInterface
    public interface Modify {
        void modifyLootTable(class_5321<class_52> key, class_52.class_53 tableBuilder, LootTableSource source, class_7225.class_7874 registries);
    }
}
