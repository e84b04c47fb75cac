// Stand-in for Fabric API ClientPreAttackCallback: plain host behaviour, not the real code.
package net.fabricmc.fabric.api.event.client.player;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;
import net.minecraft.class_746;

@FunctionalInterface
public interface ClientPreAttackCallback {
    /** True from any listener cancels the attack. */
    Event<ClientPreAttackCallback> EVENT = EventFactory.createArrayBacked(ClientPreAttackCallback.class,
            callbacks -> (client, player, clickCount) -> {
                for (ClientPreAttackCallback callback : callbacks) if (callback.onClientPlayerPreAttack(client, player, clickCount)) return true;
                return false;
            });

    boolean onClientPlayerPreAttack(class_310 client, class_746 player, int clickCount);
}
