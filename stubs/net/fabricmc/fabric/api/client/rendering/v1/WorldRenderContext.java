// Stand-in for Fabric API WorldRenderContext: plain host behaviour, not the real code.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_9779;

public interface WorldRenderContext {
    class_4587 matrixStack();
    class_4184 camera();
    class_9779 tickCounter();
}
