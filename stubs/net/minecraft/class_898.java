// Stand-in for Minecraft EntityRenderDispatcher (renderers made from their factories when first needed): plain host behaviour, not the real code.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_898 {
    /** Host: renderer factories by entity type (EntityRendererFactories). */
    public static final Map<class_1299<?>, class_5617<?>> FACTORIES = new ConcurrentHashMap<>();
    private final Map<class_1299<?>, class_897<?>> renderers = new ConcurrentHashMap<>();

    /** getRenderer: null for a type without a factory. */
    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        class_5617<T> factory = (class_5617<T>) FACTORIES.get(entity.method_5864());
        if (factory == null) return null;
        return (class_897<? super T>) renderers.computeIfAbsent(entity.method_5864(), t -> factory.create(new class_5617.class_5618()));
    }

    /** render: at an offset, with its renderer. */
    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta,
                                                    class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_897<? super E> renderer = method_3953(entity);
        if (renderer == null) return;
        matrices.method_22903();
        matrices.method_22904(x, y, z);
        renderer.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        matrices.method_22909();
    }
}
