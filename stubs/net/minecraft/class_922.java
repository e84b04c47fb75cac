// Stand-in for Minecraft LivingEntityRenderer (scales, then draws a box for the model): plain host behaviour, not the real code.
package net.minecraft;

/**
 * Draws one quad per direction instead of the game's model and feature layers, and ignores yaw.
 */
public abstract class class_922<T extends class_1309> extends class_897<T> {
    private final class_2960 texture;

    protected class_922(class_5617.class_5618 context, String texture) {
        super(context);
        this.texture = class_2960.method_60656("textures/entity/" + texture + ".png");
    }

    @Override public class_2960 method_3931(T entity) { return texture; }
    /** scale */
    protected void method_4042(T entity, class_4587 matrices, float amount) {}

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        method_4042(entity, matrices, tickDelta);
        class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_42600(method_3931(entity)));
        for (class_2350 face : class_2350.values()) buffer.method_22919(matrices.method_23760(), new class_777(face), 1, 1, 1, 1, light, class_4608.field_21444);
        matrices.method_22909();
    }
}
