/*
 * Plays a staged client-side effect driven by stage numbers that the server sends in
 * BibleEffectPacket. onPacket records when each stage arrived, raises the current stage, and
 * latches the blackout and the hidden HUD. The tick, HUD and world-render callbacks read that
 * shared state on every frame. Stage 3 tints the HUD red, 4 holds a living player on FrozenScreen,
 * 5 turns on a black cube around the camera, 6 adds flickering lightning, 7 hides the HUD and
 * draws a closing pillar, and 8 covers the HUD with noise and glitch artifacts. Joining or leaving
 * a server resets all of it.
 */
package diax.apsgadgets.client

import com.mojang.blaze3d.systems.RenderSystem
import diax.apsgadgets.client.screen.FrozenScreen
import diax.apsgadgets.networking.BibleEffectPacket
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents
import net.minecraft.class_156
import net.minecraft.class_286
import net.minecraft.class_287
import net.minecraft.class_289
import net.minecraft.class_290
import net.minecraft.class_293
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_757
import org.joml.Matrix4f
import kotlin.math.cos
import kotlin.math.sin

object BibleClientEffects {
    /**
     * Highest stage received since the last clear. It only rises, until clear sets it back to 0.
     */
    @Volatile
    private var state = 0

    /**
     * Latched by any stage of 5 or more. clear leaves it set, so only fullReset on join or
     * disconnect turns the black cube off.
     */
    @Volatile
    private var blackout = false

    /**
     * Time the ARTIFACTS signal arrived; 0 means no artifacts yet.
     */
    @Volatile
    private var artifactsAtMs = 0L
    /**
     * Arrival time for each stage index from 0 to 9. Only index 7 is read, to time the pillar.
     */
    private val activatedAtMs = LongArray(10)
    /**
     * ARGB colours, all at full alpha, picked at random by the glitch drawing.
     */
    private val neon = intArrayOf(
        0xFFFF00FF.toInt(), 0xFF00FFFF.toInt(), 0xFF00FF00.toInt(), 0xFFFFFFFF.toInt(),
        0xFFFF0000.toInt(), 0xFF0000FF.toInt(), 0xFFFFFF00.toInt(), 0xFF000000.toInt(),
    )

    /**
     * The pillar shrinks from a radius of 18 blocks to 0.9 blocks over 5 seconds.
     */
    private const val PILLAR_SECONDS = 5f
    private const val PILLAR_START_RADIUS = 18f
    private const val PILLAR_END_RADIUS = 0.9f

    fun register() {
        ClientPlayNetworking.registerGlobalReceiver(BibleEffectPacket.ID) { payload, _ ->
            onPacket(payload.state)
        }
        ClientTickEvents.END_CLIENT_TICK.register { tick(it) }
        // The overlay is skipped while any screen is open, and that includes FrozenScreen.
        HudRenderCallback.EVENT.register { gui, _ ->
            if (class_310.method_1551().field_1755 == null) renderOverlay(gui)
        }
        WorldRenderEvents.AFTER_TRANSLUCENT.register { renderWorld(it) }
        ClientPlayConnectionEvents.JOIN.register { _, _, _ -> fullReset() }
        ClientPlayConnectionEvents.DISCONNECT.register { _, _ -> fullReset() }
    }

    private fun onPacket(newState: Int) {
        when {
            // Order matters here. A value equal to ARTIFACTS is caught before the range check, and
            // any other value of 10 or more is ignored.
            newState <= 0 -> clear()
            // ARTIFACTS is a separate signal that only stamps the artifact start time. It does not
            // change the stage.
            newState == BibleEffectPacket.ARTIFACTS -> artifactsAtMs = class_156.method_658()
            newState < activatedAtMs.size -> {
                activatedAtMs[newState] = class_156.method_658()
                // A late or repeated lower stage refreshes its own timestamp but never lowers the
                // stage: state 7 followed by packet 5 stays at 7.
                if (newState > state) state = newState
                if (newState >= 5) blackout = true
                if (newState >= 7) forceHideHud()
            }
        }
    }

    /**
     * Resets the stage, all timestamps and the HUD, and closes FrozenScreen if it is showing, but
     * leaves the blackout flag alone.
     */
    fun clear() {
        state = 0
        artifactsAtMs = 0L
        activatedAtMs.fill(0L)
        restoreHud()
        val mc = class_310.method_1551()
        if (mc.field_1755 is FrozenScreen) mc.method_1507(null)
    }

    private fun fullReset() {
        blackout = false
        clear()
    }

    /**
     * hudForced stops a second stage-7 packet from saving again. Without it, savedHudHidden would
     * be overwritten with true and the user's own setting would be lost on restore.
     */
    private var hudForced = false
    private var savedHudHidden = false

    private fun forceHideHud() {
        if (hudForced) return
        val options = class_310.method_1551().field_1690
        savedHudHidden = options.field_1842
        options.field_1842 = true
        hudForced = true
    }

    private fun restoreHud() {
        if (!hudForced) return
        class_310.method_1551().field_1690.field_1842 = savedHudHidden
        hudForced = false
    }

    // From stage 4 on, a living player is held on FrozenScreen; without a player or world the effects reset.
    private fun tick(client: class_310) {
        // A missing player or world, for example after leaving a world, clears the effect state.
        if (state < 4) return
        val player = client.field_1724
        if (player == null || client.field_1687 == null) {
            clear()
            return
        }
        // A dead player is not forced onto FrozenScreen, and a screen that is already open, of any
        // kind, is left in place.
        if (!player.method_29504()) {
            if (client.field_1755 == null) client.method_1507(FrozenScreen())
        }
    }

    /**
     * Stage 3 and above get a translucent red fill with alpha 0x66. Stage 8 adds a full-screen
     * grid of 8-pixel noise cells, re-rolled on every frame from the unseeded shared Random.
     */
    fun renderOverlay(context: class_332) {
        val s = state
        if (s < 3) return
        val w = context.method_51421()
        val h = context.method_51443()
        context.method_25294(0, 0, w, h, 0x66FF0000)
        if (s >= 8) {
            val cell = 8
            var y = 0
            while (y < h) {
                var x = 0
                while (x < w) {
                    val b = 60 + random.nextInt(196)
                    // Each cell is a blue-heavy grey. For b = 120 the colour is red 15, green 40,
                    // blue 120, and b always lies between 60 and 255.
                    val color = 0xFF000000.toInt() or ((b / 8) shl 16) or ((b / 3) shl 8) or b
                    context.method_25294(x, y, x + cell, y + cell, color)
                    x += cell
                }
                y += cell
            }
            if (artifactsAtMs > 0L) renderArtifacts(context, w, h)
        }
    }

    // Glitch artifacts: neon rects, mosaic cells, stripes, scan lines and an occasional tinted flash.
    // The pattern re-seeds every 60 ms and grows denser over the first seconds.
    private fun renderArtifacts(context: class_332, w: Int, h: Int) {
        val now = class_156.method_658()
        // Intensity starts at 0.35 and reaches 1 after 2.6 s. At 1300 ms it is 0.35 + 0.325 =
        // 0.675, which gives (8 + 36 * 0.675).toInt() = 32 rectangles.
        val intensity = (0.35f + (now - artifactsAtMs).toFloat() / 4000f).coerceIn(0.35f, 1f)
        // Seeding from now / 60 makes every frame inside one 60 ms slot draw the same pattern, so
        // the pattern changes per slot rather than per frame.
        val r = java.util.Random(now / 60L * 104729L)
        val rects = (8 + 36 * intensity).toInt()
        repeat(rects) {
            // Each coerceAtLeast keeps a nextInt bound positive on very small screens, because
            // Random.nextInt throws on a bound of zero or less.
            val rw = 16 + r.nextInt((w / 3).coerceAtLeast(17))
            val rh = 3 + r.nextInt((h / 6).coerceAtLeast(4))
            val rx = r.nextInt((w - rw).coerceAtLeast(1))
            val ry = r.nextInt((h - rh).coerceAtLeast(1))
            when (r.nextInt(4)) {
                0 -> context.method_25294(rx, ry, rx + rw, ry + rh, neon[r.nextInt(neon.size)])
                1 -> mosaic(context, rx, ry, rw.coerceAtMost(96), rh.coerceAtMost(48), r)
                2 -> stripes(context, rx, ry, rw, rh, r)
                else -> context.method_25294(0, ry, w, ry + 1 + r.nextInt(3), neon[r.nextInt(neon.size)])
            }
        }
        // About one slot in six adds a full-screen flash that keeps a palette colour's RGB with
        // alpha 0x38.
        if (r.nextInt(6) == 0) {
            val rgb = neon[r.nextInt(neon.size)] and 0x00FFFFFF
            context.method_25294(0, 0, w, h, 0x38000000 or rgb)
        }
    }

    /**
     * Fills the area with 4-pixel cells in random palette colours. The last row or column can
     * overrun the area: with w = 10, cells start at 0, 4 and 8, so the last one ends at 12.
     */
    private fun mosaic(context: class_332, x: Int, y: Int, w: Int, h: Int, r: java.util.Random) {
        val cell = 4
        var cy = 0
        while (cy < h) {
            var cx = 0
            while (cx < w) {
                context.method_25294(x + cx, y + cy, x + cx + cell, y + cy + cell, neon[r.nextInt(neon.size)])
                cx += cell
            }
            cy += cell
        }
    }

    /**
     * Alternates two palette colours in vertical stripes 3 to 6 pixels wide. The last stripe can
     * run past w.
     */
    private fun stripes(context: class_332, x: Int, y: Int, w: Int, h: Int, r: java.util.Random) {
        val c1 = neon[r.nextInt(neon.size)]
        val c2 = neon[r.nextInt(neon.size)]
        val stripe = 3 + r.nextInt(4)
        var cx = 0
        var i = 0
        while (cx < w) {
            context.method_25294(x + cx, y, x + cx + stripe, y + h, if (i % 2 == 0) c1 else c2)
            cx += stripe
            i++
        }
    }

    /**
     * Unseeded, unlike the per-slot Randoms, so the stage-8 noise changes on every frame.
     */
    private val random = java.util.Random()

    // Draws the blackout cube, the stage-6 lightning and the stage-7 pillar around the camera,
    // without depth test, depth writes or culling.
    private fun renderWorld(context: WorldRenderContext) {
        if (!blackout) return
        val s = state
        val mc = class_310.method_1551()
        val player = mc.field_1724 ?: return
        val matrices = context.matrixStack() ?: return
        val cam = context.camera().method_19326()
        val delta = context.tickCounter().method_60637(false)
        val m = matrices.method_23760().method_23761()
        val p = player.method_30950(delta)
        // Effects are placed relative to the camera, so the player's partial-tick position minus
        // the camera position is the origin for the lightning and the pillar.
        val px = (p.field_1352 - cam.field_1352).toFloat()
        val py = (p.field_1351 - cam.field_1351).toFloat()
        val pz = (p.field_1350 - cam.field_1350).toFloat()
        // With depth test and depth writes off, these draws cover the world already rendered. The
        // cube is drawn first, so the lightning and pillar land on top of it. All of these
        // switches are turned back on at the end.
        RenderSystem.disableDepthTest()
        RenderSystem.depthMask(false)
        RenderSystem.disableCull()
        RenderSystem.enableBlend()
        RenderSystem.defaultBlendFunc()
        RenderSystem.setShader { class_757.method_34540() }
        draw { buf -> blackout(buf, m) }
        if (s == 6 && lightningVisible()) draw { buf -> lightning(buf, m, px, py, pz) }
        if (s >= 7) draw { buf -> pillar(buf, m, px, py, pz) }
        RenderSystem.depthMask(true)
        RenderSystem.enableCull()
        RenderSystem.enableDepthTest()
        RenderSystem.disableBlend()
    }

    /**
     * Each call starts a batch of position-and-colour vertices, lets fill add them in groups of
     * four, and draws the batch straight away with the shader set in renderWorld.
     */
    private fun draw(fill: (class_287) -> Unit) {
        val buf = class_289.method_1348().method_60827(
            class_293.class_5596.field_27382,
            class_290.field_1576
        )
        fill(buf)
        class_286.method_43433(buf.method_60800())
    }

    // Opaque black cube around the camera, six quads.
    private fun blackout(buf: class_287, m: Matrix4f) {
        // Half-size 3 gives a 6-block cube centred on the camera. With culling off, the winding of
        // each face does not matter.
        val s = 3f
        blackoutVertex(buf, m, -s, -s, -s); blackoutVertex(buf, m, -s, s, -s); blackoutVertex(buf, m, s, s, -s); blackoutVertex(buf, m, s, -s, -s)
        blackoutVertex(buf, m, -s, -s, s); blackoutVertex(buf, m, s, -s, s); blackoutVertex(buf, m, s, s, s); blackoutVertex(buf, m, -s, s, s)
        blackoutVertex(buf, m, -s, -s, -s); blackoutVertex(buf, m, -s, -s, s); blackoutVertex(buf, m, -s, s, s); blackoutVertex(buf, m, -s, s, -s)
        blackoutVertex(buf, m, s, -s, -s); blackoutVertex(buf, m, s, s, -s); blackoutVertex(buf, m, s, s, s); blackoutVertex(buf, m, s, -s, s)
        blackoutVertex(buf, m, -s, -s, -s); blackoutVertex(buf, m, s, -s, -s); blackoutVertex(buf, m, s, -s, s); blackoutVertex(buf, m, -s, -s, s)
        blackoutVertex(buf, m, -s, s, -s); blackoutVertex(buf, m, -s, s, s); blackoutVertex(buf, m, s, s, s); blackoutVertex(buf, m, s, s, -s)
    }

    // The bolts re-roll every 70 ms and are hidden in every fourth slot.
    private fun lightningSlot(): Long = class_156.method_658() / 70L

    /**
     * Slots whose index mod 4 is 3 are hidden (slots 3, 7, 11 and so on), so the bolts go dark for
     * 70 ms after three visible slots.
     */
    private fun lightningVisible(): Boolean = (lightningSlot() % 4L) != 3L

    // Five jagged bolts from 80 blocks above the player down to about the player's height,
    // two crossed quads per segment.
    private fun lightning(buf: class_287, m: Matrix4f, px: Float, py: Float, pz: Float) {
        // Seeded from the slot, so every frame in one 70 ms slot draws the same bolts.
        val r = java.util.Random(lightningSlot() * 7919L)
        repeat(5) {
            val angle = r.nextDouble() * Math.PI * 2.0
            // Each bolt starts 2 to 10 blocks away from the player horizontally, in a random
            // direction.
            val dist = 2.0 + r.nextDouble() * 8.0
            var x = px + (cos(angle) * dist).toFloat()
            var z = pz + (sin(angle) * dist).toFloat()
            var y = py + 80f
            val segments = 16
            // Sixteen steps of 82 / 16 = 5.125 blocks end 2 blocks below the player's height. Each
            // step drifts up to 1.5 blocks in X and in Z.
            val step = 82f / segments
            repeat(segments) {
                val nx = x + (r.nextFloat() - 0.5f) * 3f
                val nz = z + (r.nextFloat() - 0.5f) * 3f
                val ny = y - step
                // A half-width of 0.14 makes each ribbon 0.28 blocks wide.
                ribbon(buf, m, x, y, z, nx, ny, nz, 0.14f)
                x = nx
                y = ny
                z = nz
            }
        }
    }

    // Two quads from (x1,y1,z1) to (x2,y2,z2), one widened along X and one along Z.
    private fun ribbon(
        buf: class_287, m: Matrix4f,
        x1: Float, y1: Float, z1: Float, x2: Float, y2: Float, z2: Float, w: Float,
    ) {
        ribbonVertex(buf, m, x1 - w, y1, z1); ribbonVertex(buf, m, x1 + w, y1, z1)
        ribbonVertex(buf, m, x2 + w, y2, z2); ribbonVertex(buf, m, x2 - w, y2, z2)
        ribbonVertex(buf, m, x1, y1, z1 - w); ribbonVertex(buf, m, x1, y1, z1 + w)
        ribbonVertex(buf, m, x2, y2, z2 + w); ribbonVertex(buf, m, x2, y2, z2 - w)
    }

    // Open cylinder of 48 quads around the player, shrinking from the start to the end radius
    // over PILLAR_SECONDS after stage 7 began.
    private fun pillar(buf: class_287, m: Matrix4f, px: Float, py: Float, pz: Float) {
        // Time since stage 7 arrived, never below zero. For example, 2.5 s gives progress 0.5 and
        // a radius of 18 + (0.9 - 18) * 0.5 = 9.45 blocks.
        val elapsed = (class_156.method_658() - activatedAtMs[7]).coerceAtLeast(0L)
        val progress = (elapsed / (PILLAR_SECONDS * 1000f)).coerceIn(0f, 1f)
        val radius = PILLAR_START_RADIUS + (PILLAR_END_RADIUS - PILLAR_START_RADIUS) * progress
        val segments = 48
        // The walls run from 30 blocks below the player to 120 blocks above.
        val bottom = py - 30f
        val top = py + 120f
        repeat(segments) { i ->
            val a0 = (2.0 * Math.PI * i / segments).toFloat()
            val a1 = (2.0 * Math.PI * (i + 1) / segments).toFloat()
            val x0 = px + cos(a0.toDouble()).toFloat() * radius
            val z0 = pz + sin(a0.toDouble()).toFloat() * radius
            val x1 = px + cos(a1.toDouble()).toFloat() * radius
            val z1 = pz + sin(a1.toDouble()).toFloat() * radius
            pillarVertex(buf, m, x0, bottom, z0)
            pillarVertex(buf, m, x1, bottom, z1)
            pillarVertex(buf, m, x1, top, z1)
            pillarVertex(buf, m, x0, top, z0)
        }
    }

    private fun blackoutVertex(buf: class_287, m: Matrix4f, x: Float, y: Float, z: Float) {
        // Opaque black.
        buf.method_22918(m, x, y, z).method_22915(0f, 0f, 0f, 1f)
    }

    private fun ribbonVertex(buf: class_287, m: Matrix4f, x: Float, y: Float, z: Float) {
        // Near-white with a slight blue tint, at alpha 0.95.
        buf.method_22918(m, x, y, z).method_22915(0.92f, 0.96f, 1f, 0.95f)
    }

    private fun pillarVertex(buf: class_287, m: Matrix4f, x: Float, y: Float, z: Float) {
        // White at alpha 0.95.
        buf.method_22918(m, x, y, z).method_22915(1f, 1f, 1f, 0.95f)
    }

}
