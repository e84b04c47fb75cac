/*
 * Draws the staff item in layers that share one matrix stack: the base, then the spikes, then the
 * core inside a frame rotated about the orb pivot. While the glow fades, the spikes are drawn
 * full-bright with a translucent emissive pass; otherwise they are lit normally. Both the glow and
 * the spin run off the millisecond clock, so they animate without ticks, and triggerGlow only
 * stamps the start time. The core is a scaled Minior puppet when a world exists and the puppet
 * draws; otherwise it is the core model shifted back by the pivot. renderCoreCentered reuses that
 * core model for the projectile's fallback.
 */
package diax.apsgadgets.client.renderer

import diax.apsgadgets.ApsGadgets
import diax.apsgadgets.client.MiniorPuppets
import diax.apsgadgets.entity.MiniorForms
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry
import net.minecraft.class_1087
import net.minecraft.class_156
import net.minecraft.class_1799
import net.minecraft.class_1921
import net.minecraft.class_2350
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_4587
import net.minecraft.class_4588
import net.minecraft.class_4597
import net.minecraft.class_4722
import net.minecraft.class_5819
import net.minecraft.class_7833
import net.minecraft.class_811
import net.minecraft.class_918

/**
 * Renders the Minior staff from three sub-models: the base, the spikes (which glow briefly after
 * [triggerGlow]) and a core spinning about the orb's pivot. When a world is loaded the core is a
 * live Minior puppet cycling through its core colours; otherwise the static core model is drawn.
 */
object MiniorStaffItemRenderer : BuiltinItemRendererRegistry.DynamicItemRenderer {

    val BASE_MODEL = ApsGadgets.id("item/minior_staff_base")
    val SPIKES_MODEL = ApsGadgets.id("item/minior_staff_spikes")
    val CORE_MODEL = ApsGadgets.id("item/minior_staff_core")

    /** The block atlas, used for an emissive (full-brightness) pass over the spikes. */
    private val BLOCK_ATLAS = class_2960.method_60656("textures/atlas/blocks.png")

    /**
     * The orb pivot is in block units, as model pixel coordinates divided by 32. It is used both
     * to spin the core and to shift the core model back so its pivot sits at the origin.
     */
    private const val PIVOT_X = 14.5 / 32.0
    private const val PIVOT_Y = 39.3 / 32.0
    private const val PIVOT_Z = 15.0 / 32.0

    /** Display height (blocks) the cycling Minior puppet is scaled to so it fits above the orb. */
    private const val STAFF_PUPPET_HEIGHT = 0.45f

    /** Orbit speed: milliseconds per degree of spin (10 → a full spin every 3.6s). */
    private const val MS_PER_DEGREE = 10L

    /** Cycle step passed to [MiniorForms.cycleVariant] for the staff's puppet. */
    private const val STAFF_TICKS_PER_FORM = 12f

    private const val GLOW_DURATION_MS = 900L

    /** Measuring-time ms the spike glow started, or a far-past sentinel. */
    @Volatile private var glowStartMs = Long.MIN_VALUE / 2

    /** Starts the ~0.9s spike glow. */
    fun triggerGlow() {
        glowStartMs = class_156.method_658()
    }

    /** 0..1 glow intensity — 1 when triggered, eased to 0 over [GLOW_DURATION_MS]. */
    private fun glowIntensity(): Float {
        val ms = class_156.method_658() - glowStartMs
        if (ms < 0 || ms >= GLOW_DURATION_MS) return 0f
        // For example, 450 ms into the 900 ms glow, t = 0.5 and smoothstep gives 0.5; at 0 ms it
        // gives 1, and it eases to 0 at the end.
        val t = 1f - ms.toFloat() / GLOW_DURATION_MS
        return t * t * (3f - 2f * t) // smoothstep ease-out
    }

    /**
     * Null comes first to fetch the model's unculled quads, followed by each direction's face
     * quads.
     */
    private val DIRECTIONS = listOf<class_2350?>(null) + class_2350.values()

    override fun render(
        stack: class_1799, mode: class_811,
        matrices: class_4587, vertexConsumers: class_4597,
        light: Int, overlay: Int,
    ) {
        val mc = class_310.method_1551()
        val models = mc.method_1554()

        // The last argument is the stack's glint flag, so an enchanted staff shows the glint on
        // the base, on the normally lit spikes and on the fallback core.
        val consumer: class_4588 = class_918.method_29711(
            vertexConsumers, class_4722.method_24074(), true, stack.method_7958()
        )

        // Base
        renderModel(models.getModel(BASE_MODEL), matrices, consumer, light, overlay, 1f, 1f, 1f, 1f)

        // Spikes — while the glow lasts they're drawn full-bright with an emissive overlay fading
        // with the glow; otherwise they're lit normally.
        val glow = glowIntensity()
        val spikes = models.getModel(SPIKES_MODEL)
        if (glow > 0f) {
            // 15728880 is full-bright light.
            renderModel(spikes, matrices, consumer, 15728880, overlay, 1f, 1f, 1f, 1f)
            val full = vertexConsumers.getBuffer(class_1921.method_42600(BLOCK_ATLAS))
            // This second pass over the same quads uses alpha 0.85 × glow, so the emissive overlay
            // fades out with the glow while the first pass stays full-bright.
            renderModel(spikes, matrices, full, 15728880, overlay, 1f, 1f, 1f, 0.85f * glow)
        } else {
            renderModel(spikes, matrices, consumer, light, overlay, 1f, 1f, 1f, 1f)
        }

        // Spinning group — the core spinning about the orb's pivot.
        val angle = (class_156.method_658() / MS_PER_DEGREE) % 360L
        matrices.method_22903()
        matrices.method_22904(PIVOT_X, PIVOT_Y, PIVOT_Z)
        matrices.method_22907(class_7833.field_40716.rotationDegrees(angle.toFloat())) // spin

        var coreDrawn = false
        // With a world loaded, the core is a live Minior puppet cycling through the core colours.
        mc.field_1687?.let { world ->
            val variant = MiniorForms.cycleVariant(0, class_156.method_658() / 50f, STAFF_TICKS_PER_FORM)
            val puppet = MiniorPuppets.get(world, variant)
            if (puppet != null) {
                matrices.method_22903()
                // Scales the puppet to STAFF_PUPPET_HEIGHT, so a 0.9-block puppet is drawn at
                // 0.5×. Near-zero heights keep a scale of 1 to avoid dividing by almost nothing.
                val scale = if (puppet.method_17682() > 0.01f) STAFF_PUPPET_HEIGHT / puppet.method_17682() else 1f
                matrices.method_22905(scale, scale, scale)
                matrices.method_22904(0.0, -puppet.method_17682() / 2.0, 0.0) // center the puppet on the pivot
                MiniorPuppets.face(puppet, 0f)
                coreDrawn = MiniorPuppets.render(puppet, 0f, matrices, vertexConsumers, light)
                matrices.method_22909()
            }
        }
        if (!coreDrawn) {
            // Undoing the pivot offset inside the spun frame makes the core model, authored in
            // item space, rotate about the pivot.
            matrices.method_22904(-PIVOT_X, -PIVOT_Y, -PIVOT_Z)
            renderModel(models.getModel(CORE_MODEL), matrices, consumer, light, overlay, 1f, 1f, 1f, 1f)
        }

        // Pops the spin frame pushed above; the fallback translate happened inside it, so nothing
        // leaks to the caller.
        matrices.method_22909()
    }

    /**
     * Draws the core model with its pivot at the current origin. Used by [MiniorProjectileRenderer]
     * as the fallback when no puppet can be drawn.
     */
    fun renderCoreCentered(
        matrices: class_4587, vertexConsumers: class_4597, light: Int, overlay: Int,
    ) {
        val mc = class_310.method_1551()
        val core = mc.method_1554().getModel(CORE_MODEL)
        val consumer = vertexConsumers.getBuffer(class_4722.method_24074())
        matrices.method_22903()
        matrices.method_22904(-PIVOT_X, -PIVOT_Y, -PIVOT_Z)
        renderModel(core, matrices, consumer, light, overlay, 1f, 1f, 1f, 1f)
        matrices.method_22909()
    }

    // Draws every quad of the model (unculled and for each face), reseeding the random per face.
    private fun renderModel(
        model: class_1087, matrices: class_4587, consumer: class_4588, light: Int, overlay: Int,
        r: Float, g: Float, b: Float, a: Float,
    ) {
        val entry = matrices.method_23760()
        val rand = class_5819.method_43047()
        for (dir in DIRECTIONS) {
            // The same seed is set before each direction, so any random-dependent quad choice
            // repeats from frame to frame.
            rand.method_43052(42L)
            for (quad in model.method_4707(null, dir, rand)) {
                consumer.method_22919(entry, quad, r, g, b, a, light, overlay)
            }
        }
    }
}
