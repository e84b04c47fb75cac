// Stand-in for Fabric API (UseItemCallback, a player right-clicks with an item): plain host behaviour, not the real code.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

/** The first listener whose result is not PASS decides; otherwise pass with an empty stack. */
@FunctionalInterface
public interface UseItemCallback {
    Event<UseItemCallback> EVENT = EventFactory.createArrayBacked(UseItemCallback.class,
            listeners -> (player, world, hand) -> {
                for (UseItemCallback listener : listeners) {
                    class_1271<class_1799> result = listener.interact(player, world, hand);
                    if (result.method_5467() != class_1269.field_5811) return result;
                }
                return class_1271.method_22430(class_1799.field_8037);
            });

    class_1271<class_1799> interact(class_1657 player, class_1937 world, class_1268 hand);
}
