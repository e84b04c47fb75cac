// Stand-in for Minecraft HeldItemRenderer (first-person hands: one arm and the item per hand): plain host behaviour, not the real code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_759 {
    private class_1799 field_4047 = class_1799.field_8037;
    private class_1799 field_4048 = class_1799.field_8037;
    /** Host: what the last frame drew, e.g. "arm RIGHT", "item NAME". */
    public final List<String> drawn = new ArrayList<>();

    /** renderArm */
    protected void method_3216(class_4587 matrices, class_4597 vertexConsumers, int light, class_1306 arm) { drawn.add("arm " + arm); }
    /** getMapAngle */
    protected float method_3227(float pitch) { return Math.max(0f, Math.min(1f, 1f - pitch / 45f + 0.1f)); }
    /** renderItem */
    public void method_3233(class_1309 entity, class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (stack.method_7960()) return;
        drawn.add("item " + stack.method_7909());
        // A builtin item model is drawn by its registered renderer.
        var builtin = net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry.INSTANCE.get(stack.method_7909());
        if (builtin != null) builtin.render(stack, mode, matrices, vertexConsumers, light, 0);
    }
    /** renderFirstPersonItem: an empty hand shows the arm, otherwise the item. */
    private void method_3228(class_742 player, float tickDelta, float pitch, class_1268 hand, float swingProgress, class_1799 item,
                             float equipProgress, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        if (item.method_7960()) {
            if (hand == class_1268.field_5808 && !player.method_5767()) method_3216(matrices, vertexConsumers, light, class_1306.field_6183);
        } else {
            method_3233(player, item, class_811.field_4322, hand != class_1268.field_5808, matrices, vertexConsumers, light);
        }
        matrices.method_22909();
    }
    /** renderItem(tickDelta, matrices, vertexConsumers, player, light): both hands. */
    public void method_22976(float tickDelta, class_4587 matrices, class_4597 vertexConsumers, class_742 player, int light) {
        drawn.clear();
        field_4047 = player.method_6047();
        field_4048 = player.method_6079();
        method_3228(player, tickDelta, player.method_36455(), class_1268.field_5808, 0f, field_4047, 0f, matrices, vertexConsumers, light);
        method_3228(player, tickDelta, player.method_36455(), class_1268.field_5810, 0f, field_4048, 0f, matrices, vertexConsumers, light);
    }
}
