/*
 * Draws a flying Minior projectile. It picks the cycling core variant from the entity's age plus
 * the partial tick and fetches a puppet for it, then rolls and scales the pose around the entity's
 * body centre. The puppet is turned toward the interpolated flight yaw and drawn. If there is no
 * puppet, or its draw reports failure, the staff renderer's centered core model is drawn in the
 * same rolled frame instead.
 */
package diax.apsgadgets.client.renderer

import diax.apsgadgets.client.MiniorPuppets
import diax.apsgadgets.entity.MiniorForms
import diax.apsgadgets.entity.MiniorProjectileEntity
import net.minecraft.class_2960
import net.minecraft.class_3532
import net.minecraft.class_4587
import net.minecraft.class_4597
import net.minecraft.class_4608
import net.minecraft.class_5617
import net.minecraft.class_7833
import net.minecraft.class_897

/**
 * Renders a flying [MiniorProjectileEntity] as a live Minior puppet of its cycling core variant,
 * rolling as it travels and facing along its flight path. If no puppet can be drawn, it falls
 * back to the staff's static core model.
 */
class MiniorProjectileRenderer(ctx: class_5617.class_5618) : class_897<MiniorProjectileEntity>(ctx) {

    companion object {
        /** Degrees of roll added per tick of age. */
        private const val ROLL_DEGREES_PER_TICK = 25f

        private val BLOCK_ATLAS = class_2960.method_60656("textures/atlas/blocks.png")
    }

    /**
     * Every projectile reports the block atlas as its texture, whatever variant it shows.
     */
    override fun method_3931(entity: MiniorProjectileEntity): class_2960 = BLOCK_ATLAS

    override fun method_3936(
        entity: MiniorProjectileEntity, yaw: Float, tickDelta: Float,
        matrices: class_4587, vertexConsumers: class_4597, light: Int,
    ) {
        val scale = entity.projectileScale
        // Fractional age keeps the colour cycling and the roll smooth between ticks; for example,
        // age 4 with tickDelta 0.5 rolls 4.5 × 25 = 112.5 degrees.
        val age = entity.field_6012 + tickDelta
        val variant = MiniorForms.cycleVariant(entity.variant, age)
        val puppet = MiniorPuppets.get(entity.method_37908(), variant)

        matrices.method_22903()
        try {
            // Move from the entity's feet up to its body center.
            matrices.method_22904(0.0, entity.method_17682() / 2.0, 0.0)
            matrices.method_22905(scale, scale, scale)
            matrices.method_22907(class_7833.field_40714.rotationDegrees(age * ROLL_DEGREES_PER_TICK))
            var rendered = false
            if (puppet != null) {
                // Face along the flight path.
                val flightYaw = class_3532.method_17821(tickDelta, entity.field_5982, entity.method_36454())
                MiniorPuppets.face(puppet, flightYaw)
                matrices.method_22903()
                // The puppet is lowered by half its height so that its centre, not its feet, sits
                // on the roll pivot.
                matrices.method_22904(0.0, -puppet.method_17682() / 2.0, 0.0)
                rendered = MiniorPuppets.render(puppet, tickDelta, matrices, vertexConsumers, light)
                matrices.method_22909()
            }
            // Only if the puppet couldn't be drawn do we fall back to the static core.
            if (!rendered) {
                MiniorStaffItemRenderer.renderCoreCentered(
                    matrices, vertexConsumers, light, class_4608.field_21444
                )
            }
        } finally {
            // This runs even if drawing throws, balancing the push above so the caller's matrix
            // stack is left unchanged.
            matrices.method_22909()
        }
    }
}
