package diax.apsgadgets.client

import diax.apsgadgets.networking.LagEffectPacket
import java.util.Random
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_156

/**
 * Client half of the lag effect: while it is active, the client thread stalls
 * for short random pauses at random intervals until the effect ends.
 */
object FakeLagClient {
    private val random = Random()

    /** Measuring time in ms at which the effect ends, 0 if it is not active. */
    @Volatile private var endMs: Long = 0L

    /** Measuring time in ms of the next freeze. */
    private var nextFreezeMs: Long = 0L

    fun register() {
        ClientPlayNetworking.registerGlobalReceiver(LagEffectPacket.ID) { payload, _ ->
            onPacket(payload.ticks)
        }
        ClientTickEvents.END_CLIENT_TICK.register { tick() }
        // Never let an effect survive a server change.
        ClientPlayConnectionEvents.JOIN.register { _, _, _ -> stop() }
        // Clearing on both join and disconnect means a pending freeze never carries over to the
        // next server.
        ClientPlayConnectionEvents.DISCONNECT.register { _, _ -> stop() }
    }

    private fun onPacket(ticks: Int) {
        // Zero or negative ticks clear the effect rather than start one.
        if (ticks <= 0) {
            // A non-positive duration clears the effect.
            stop()
            return
        }
        val now = class_156.method_658()
        // One tick is 50 ms, so 40 ticks end the effect 2000 ms from now.
        endMs = now + ticks * 50L
        // The first freeze comes 400 to 1199 ms after the packet, not at once.
        nextFreezeMs = now + 400 + random.nextInt(800)
    }

    private fun stop() {
        endMs = 0L
        nextFreezeMs = 0L
    }

    // Runs on the client thread: the freeze is blocking it with Thread.sleep.
    private fun tick() {
        // endMs is 0 only while idle, so the common path returns before reading the clock.
        if (endMs == 0L) return
        val now = class_156.method_658()
        if (now >= endMs) {
            stop()
            return
        }
        if (now < nextFreezeMs) return
        try {
            // Each freeze blocks this thread for 150 to 699 ms.
            Thread.sleep(150L + random.nextInt(550))
        } catch (ignored: InterruptedException) {
            // The interrupt flag is restored so that code further up can still see it.
            Thread.currentThread().interrupt()
        }
        // The next freeze is timed from after the sleep: the gap is 700 to 2899 ms.
        nextFreezeMs = class_156.method_658() + 700 + random.nextInt(2200)
    }
}
