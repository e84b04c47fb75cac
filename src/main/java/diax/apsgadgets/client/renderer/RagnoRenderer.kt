/*
 * Draws the Ragno summon with the inherited renderer, then scales the matrix stack uniformly by 50
 * after the parent's own adjustments.
 */
package diax.apsgadgets.client.renderer

import diax.apsgadgets.summon.RagnoEntity
import net.minecraft.class_4587
import net.minecraft.class_5617
import net.minecraft.class_949

/** Renders the Ragno summon, scaled up by [SCALE]. */
class RagnoRenderer(ctx: class_5617.class_5618) : class_949<RagnoEntity>(ctx) {
    override fun method_4042(entity: RagnoEntity, matrices: class_4587, amount: Float) {
        super.method_4042(entity, matrices, amount)
        // Equal factors on all three axes keep the model's proportions.
        matrices.method_22905(SCALE, SCALE, SCALE)
    }

    companion object {
        /** Uniform render scale. */
        private const val SCALE = 50f
    }
}
