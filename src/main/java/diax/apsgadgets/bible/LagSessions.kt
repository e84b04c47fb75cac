package diax.apsgadgets.bible

import diax.apsgadgets.networking.LagEffectPacket

import java.util.UUID

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.minecraft.class_243
import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

/** Timed lag effect: the target is now and then teleported back a few ticks
 *  along their recent path, using the server's own teleport.
 *
 *  Snapshots are a position-only buffer (~2 seconds); each jump goes back a
 *  bounded, random number of ticks and then starts the history over. */
object LagSessions {
    const val MIN_SECONDS = 1
    const val MAX_SECONDS = 300

    /** ~2 s of position history on the server. */
    private const val HISTORY_TICKS = 40

    /** Random back-jump range, in ticks (~0.4 s to ~1.2 s). */
    private const val MIN_BACK_TICKS = 8
    private const val MAX_BACK_TICKS = 24

    /**
     * endTick and nextSnapTick are in tickCounter units, not world time, so both depend on
     * tickCounter advancing once per server tick.
     */
    private class Lag(val endTick: Long) {
        val history: ArrayDeque<class_243> = ArrayDeque()
        var nextSnapTick: Long = 0L
    }

    /**
     * Holds one session per UUID. Starting again for the same player replaces the old session and
     * its history.
     */
    private val active = HashMap<UUID, Lag>()

    private var tickCounter = 0L

    fun register() {
        ServerTickEvents.END_SERVER_TICK.register { server -> tick(server) }

        ServerPlayConnectionEvents.DISCONNECT.register { handler, _ ->
            active.remove(handler.field_14140.method_5667())
        }

        ServerLifecycleEvents.SERVER_STOPPING.register { active.clear() }
    }

    fun start(target: class_3222, seconds: Int) {
        // Seconds are converted to ticks at 20 per second, for example 10 s becomes 200 ticks.
        val ticks = seconds.coerceIn(MIN_SECONDS, MAX_SECONDS) * 20
        val lag = Lag(tickCounter + ticks)
        // The first jump comes 20 to 49 ticks after start, since method_43048(30) returns a value
        // from 0 to 29.
        lag.nextSnapTick = tickCounter + 20 + target.method_59922().method_43048(30)
        active[target.method_5667()] = lag
        // The client receives the duration in ticks. A value of 0 is sent later to end the effect.
        ServerPlayNetworking.send(target, LagEffectPacket(ticks))
    }

    private fun tick(server: MinecraftServer) {
        // The counter advances even when no session is active, so new sessions are scheduled
        // against current time.
        tickCounter++
        if (active.isEmpty()) return

        val iterator = active.entries.iterator()
        while (iterator.hasNext()) {
            val (uuid, lag) = iterator.next()
            val player = server.method_3760().method_14602(uuid)
            // Players who are no longer online are dropped without a packet, because there is
            // nobody to send it to.
            if (player == null) {
                iterator.remove()
                continue
            }
            if (tickCounter >= lag.endTick) {
                ServerPlayNetworking.send(player, LagEffectPacket(0))
                iterator.remove()
                continue
            }
            // Dead players and spectators are left alone, and their history starts over, so no
            // later jump goes back to a spot from before the death or the spectating.
            if (player.method_29504() || player.method_7325()) {
                lag.history.clear()
                continue
            }

            // One position is recorded per tick, and the buffer is capped at 40 entries (about 2
            // s).
            lag.history.addLast(player.method_19538())
            while (lag.history.size > HISTORY_TICKS) lag.history.removeFirst()

            // This needs at least 10 samples, so right after a jump clears the history, the next
            // jump waits for new samples to build up.
            if (tickCounter >= lag.nextSnapTick && lag.history.size > MIN_BACK_TICKS + 1) {
                // back ranges from 8 to 24 ticks. With 40 samples and back = 24, index 15 is used.
                // Shorter histories are clamped to index 0.
                val back = MIN_BACK_TICKS + player.method_59922().method_43048(MAX_BACK_TICKS - MIN_BACK_TICKS + 1)
                val index = (lag.history.size - 1 - back).coerceAtLeast(0)
                val target = lag.history[index]
                // Keep the current view, so only the position jumps.
                player.field_13987.method_14363(target.field_1352, target.field_1351, target.field_1350,
                    player.method_36454(), player.method_36455())
                // Clearing the history stops the next jump from landing on a position from before
                // this teleport.
                lag.history.clear()
                // The following jump comes 25 to 74 ticks later.
                lag.nextSnapTick = tickCounter + 25 + player.method_59922().method_43048(50)
            }
        }
    }
}
