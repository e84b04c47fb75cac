// Stand-in for Fabric API HudRenderCallback: plain host behaviour, not the real code.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@FunctionalInterface
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = EventFactory.createArrayBacked(HudRenderCallback.class,
            callbacks -> (context, tickCounter) -> {
                for (HudRenderCallback callback : callbacks) callback.onHudRender(context, tickCounter);
            });

    void onHudRender(class_332 drawContext, class_9779 tickCounter);
}
