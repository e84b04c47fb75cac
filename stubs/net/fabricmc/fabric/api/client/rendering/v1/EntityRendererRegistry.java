// Stand-in for Fabric API EntityRendererRegistry: plain host behaviour, not the real code.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;
import net.minecraft.class_898;

public final class EntityRendererRegistry {
    private EntityRendererRegistry() {}

    /** The factory is kept; the renderer is made when an entity of the type is first drawn. */
    public static <E extends class_1297> void register(class_1299<? extends E> type, class_5617<E> factory) {
        class_898.FACTORIES.put(type, factory);
    }
}
