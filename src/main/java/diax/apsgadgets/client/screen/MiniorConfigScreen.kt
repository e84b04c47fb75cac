/*
 * Lets the player edit a working MiniorConfig through four sliders, two on/off buttons and a reset
 * button, pushing each change through ClientConfigStore. Every edit replaces `config` with a copy
 * and sets `dirty`; sync() sends nothing unless `dirty` is set, and unforced calls are throttled
 * to one per SYNC_INTERVAL_MS. Slider release, toggles, reset and removal of the screen force a
 * send. Widgets read their starting values from `config`, so rebuilding them after reset shows the
 * defaults.
 */
package diax.apsgadgets.client.screen

import diax.apsgadgets.client.ClientConfigStore
import diax.apsgadgets.networking.MiniorConfig

import net.minecraft.class_156
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_357
import net.minecraft.class_4185
import net.minecraft.class_437
import net.minecraft.class_5244
import net.minecraft.class_5676

/**
 * Minior settings screen:
 * * Sliders for the numeric values, synced throttled while dragging and forced on release
 * * On/off buttons for the boolean values, synced immediately
 */
class MiniorConfigScreen : class_437(class_2561.method_43471("screen.apsgadgets.config.title")) {

    // Working copy, pushed to the store and server by sync()
    private var config: MiniorConfig = ClientConfigStore.current
    /**
     * Time of the last push that actually ran; unforced syncs compare against it to enforce
     * SYNC_INTERVAL_MS.
     */
    private var lastSyncMs = 0L
    /**
     * Set by every edit and cleared only by a push that runs, so a forced sync with nothing
     * changed, such as a release without dragging, sends nothing.
     */
    private var dirty = false

    override fun method_25426() {
        val w = 200; val h = 20
        val x = field_22789 / 2 - w / 2
        // Rows start 112 above centre: four slider rows 24 apart, a 28 gap before the toggles,
        // then 32 before the button row; the title is drawn higher, at 134 above centre.
        var y = field_22790 / 2 - 112

        // Dragging calls markDirty for a throttled push, and release forces one; for example a
        // radius of 250 on 0..500 starts the slider at position 0.5.
        method_37063(ConfigSlider(x, y, w, h, "screen.apsgadgets.config.size", 0f, 16f, config.size,
            { config = config.copy(size = it); markDirty() }) { sync(true) }); y += 24
        method_37063(ConfigSlider(x, y, w, h, "screen.apsgadgets.config.speed", 0f, 10f, config.speed,
            { config = config.copy(speed = it); markDirty() }) { sync(true) }); y += 24
        method_37063(ConfigSlider(x, y, w, h, "screen.apsgadgets.config.radius", 0f, 500f, config.radius,
            { config = config.copy(radius = it); markDirty() }) { sync(true) }); y += 24
        method_37063(ConfigSlider(x, y, w, h, "screen.apsgadgets.config.cooldown", 0f, 10f, config.cooldown,
            { config = config.copy(cooldown = it); markDirty() }) { sync(true) }); y += 28

        // Each click is one discrete change, so it sets dirty and forces a push at once instead of
        // going through the throttle.
        method_37063(
            class_5676.method_32613(config.blockDamage)
                .method_32617(x, y, w, h, class_2561.method_43471("screen.apsgadgets.config.block_damage")) { _, value ->
                    config = config.copy(blockDamage = value); dirty = true; sync(true)
                })
        y += 24
        method_37063(
            class_5676.method_32613(config.spawnMinior)
                .method_32617(x, y, w, h, class_2561.method_43471("screen.apsgadgets.config.spawn_minior")) { _, value ->
                    config = config.copy(spawnMinior = value); dirty = true; sync(true)
                })
        y += 32

        method_37063(
            class_4185.method_46430(class_2561.method_43471("screen.apsgadgets.config.reset")) {
                // After forcing a push of DEFAULT, method_41843 rebuilds the widgets, whose
                // starting values come from `config`, so they show the defaults.
                config = MiniorConfig.DEFAULT; dirty = true; sync(true); method_41843()
            }.method_46434(x, y, 56, h).method_46431()
        )
        method_37063(
            class_4185.method_46430(class_2561.method_43471("screen.apsgadgets.config.meteor")) {
                class_310.method_1551().method_1507(MeteorShowerScreen())
            }.method_46434(x + 58, y, 84, h).method_46431()
        )
        // Button widths 56 + 84 + 56 plus two 2-pixel gaps add up to 200, matching the slider
        // width.
        method_37063(class_4185.method_46430(class_5244.field_24334) { method_25419() }.method_46434(x + 144, y, 56, h).method_46431())
    }

    override fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        super.method_25394(context, mouseX, mouseY, delta)
        context.method_27534(field_22793, field_22785, field_22789 / 2, field_22790 / 2 - 134, 0xFFFFFF)
    }

    override fun method_25421() = false

    override fun method_25432() {
        // Forces a final push so an edit the throttle held back is still sent.
        sync(true)
        super.method_25432()
    }

    private fun markDirty() {
        dirty = true
        sync(false)
    }

    /** Pushes the current config to the local store and the server, rate limited unless forced. */
    private fun sync(force: Boolean) {
        // Nothing changed since the last push, so neither store nor server is touched.
        if (!dirty) return
        val now = class_156.method_658()
        // Example: a push at 1000 and an unforced edit at 1050 give 50 < 100, so it returns with
        // dirty still set and the next edit or the forced release sends it.
        if (!force && now - lastSyncMs < SYNC_INTERVAL_MS) return
        lastSyncMs = now
        // Cleared before the store update so a later sync sends only newer edits.
        dirty = false
        ClientConfigStore.update(config)
        ClientConfigStore.syncToServer()
    }

    private class ConfigSlider(
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        private val labelKey: String,
        private val min: Float,
        private val max: Float,
        initial: Float,
        private val onValueChanged: (Float) -> Unit,
        private val onReleased: () -> Unit
    ) : class_357(x, y, width, height, class_2561.method_43473(), normalize(initial, min, max)) {

        init {
            // The superclass is given empty text, so the label is built here from the starting
            // position.
            method_25346()
        }

        /**
         * Maps the 0..1 slider position back into the range: on 0..16, position 0.25 gives 4.0.
         */
        private fun current() = min + (max - min) * field_22753.toFloat()

        companion object {
            // Clamped to 0..1: a speed of 12 on 0..10 gives 1.2 and starts the slider at 1.0.
            private fun normalize(v: Float, min: Float, max: Float) =
                ((v - min) / (max - min)).toDouble().coerceIn(0.0, 1.0)
        }

        override fun method_25346() {
            // The value is formatted to two decimals with the default locale and passed as the
            // translation argument of labelKey.
            method_25355(class_2561.method_43469(labelKey, String.format("%.2f", current())))
        }

        override fun method_25344() = onValueChanged(current())

        override fun method_25357(mouseX: Double, mouseY: Double) {
            // Calls onReleased even if the value did not change; sync then returns early because
            // dirty is not set.
            super.method_25357(mouseX, mouseY)
            onReleased()
        }
    }

    companion object {
        private const val SYNC_INTERVAL_MS = 100L
    }
}
