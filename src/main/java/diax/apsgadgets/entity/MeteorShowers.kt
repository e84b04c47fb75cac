package diax.apsgadgets.entity

import diax.apsgadgets.ApsGadgets
import diax.apsgadgets.item.MiniorStaffItem
import diax.apsgadgets.item.ModRules
import diax.apsgadgets.networking.MeteorShowerPacket
import diax.apsgadgets.networking.SelectPlayerPacket

import java.util.UUID

import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents
import net.minecraft.class_1297
import net.minecraft.class_2338
import net.minecraft.class_2561
import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

/**
 * Server-side handler for the Minior staff "Meteor Shower" trigger. While a player is
 * showered, every few ticks a meteor falls down from the sky near them; when the time
 * runs out the shower stops and no more meteors are added.
 *
 * The spawned meteors don't break blocks — this just schedules impacts near the target.
 */
object MeteorShowers {

    /**
     * Requested durations are clamped into this range, so a shower runs from 3 seconds to 5
     * minutes.
     */
    const val MIN_SECONDS = 3
    const val MAX_SECONDS = 300

    /** Add another meteor roughly this often (server ticks). */
    private const val SPAWN_INTERVAL_TICKS = 4L

    // wide spread of impact sizes: drifting specks ... building-sized Miniors
    private const val MIN_SCALE = 0.5f
    private const val MAX_SCALE = 3.0f

    private class Shower(val endTick: Long, val owner: UUID)

    private val active = HashMap<UUID, Shower>()
    private var tickCounter = 0L

    fun register() {
        ServerTickEvents.END_SERVER_TICK.register { server -> tick(server) }
        // A disconnecting player's own shower ends at once. A shower they started on someone else
        // keeps running; meteors are then spawned with no owner.
        ServerPlayConnectionEvents.DISCONNECT.register { handler, _ -> active.remove(handler.field_14140.method_5667()) }
        ServerLifecycleEvents.SERVER_STOPPING.register { active.clear() }
    }

    /**
     * Handle a meteor shower request. Only a Minior staff item may trigger it — the server
     * checks the sender holds one in either hand, regardless of what the client claims. Targeting
     * the sender themselves is open to anyone; targeting someone else, or the whole server, requires
     * admin (the server re-checks on every request).
     */
    fun onRequest(sender: class_3222, packet: MeteorShowerPacket) {
        // The staff check reads the server-side hands, so a packet sent without holding the staff
        // does nothing.
        val heldStaff = sender.method_6047().method_7909() is MiniorStaffItem ||
            sender.method_6079().method_7909() is MiniorStaffItem
        if (!heldStaff) return
        val server = sender.field_13995 ?: return
        val seconds = packet.seconds.coerceIn(MIN_SECONDS, MAX_SECONDS)
        if (packet.target == SelectPlayerPacket.EVERYONE) {
            if (!ModRules.isAdmin(sender)) {
                sender.method_7353(class_2561.method_43471("message.apsgadgets.meteor.not_admin"), true)
                return
            }
            // Copied to a list first so the started_all message reports the same count that was
            // started.
            val targets = server.method_3760().method_14571().toList()
            targets.forEach { start(it, sender, seconds) }
            sender.method_7353(class_2561.method_43469("message.apsgadgets.meteor.started_all", targets.size, seconds), true)
            return
        }
        val target = server.method_3760().method_14602(packet.target)
        if (target == null) {
            sender.method_7353(class_2561.method_43471("message.apsgadgets.target_offline"), true)
            return
        }
        // Targeting oneself needs no admin; only targeting others does.
        if (target.method_5667() != sender.method_5667() && !ModRules.isAdmin(sender)) {
            sender.method_7353(class_2561.method_43471("message.apsgadgets.meteor.not_admin"), true)
            return
        }
        start(target, sender, seconds)
        sender.method_7353(class_2561.method_43469("message.apsgadgets.meteor.started", target.method_7334().name, seconds), true)
    }

    /** Start (or restart) a shower on [target], attributed to [owner]. */
    private fun start(target: class_3222, owner: class_3222, seconds: Int) {
        // Replaces any shower already on the target, so a new request resets its end tick. For
        // example, at tickCounter 1000 a 10 s request gives endTick 1200.
        active[target.method_5667()] = Shower(tickCounter + seconds.toLong() * 20L, owner.method_5667())
    }

    private fun tick(server: MinecraftServer) {
        // Counts up even while nothing is active, so endTick stays comparable to it.
        tickCounter++
        if (active.isEmpty()) return

        val it = active.entries.iterator()
        while (it.hasNext()) {
            val (uuid, shower) = it.next()
            val player = server.method_3760().method_14602(uuid)
            // Expired or offline targets are removed here. Dead or spectating targets keep their
            // entry and stop only until they are back.
            if (player == null || tickCounter >= shower.endTick) {
                it.remove()
                continue
            }
            if (player.method_29504() || player.method_7325()) continue
            // Meteors fall only on every fourth tick, and that tick is shared by every shower.
            if (tickCounter % SPAWN_INTERVAL_TICKS != 0L) continue

            val owner = server.method_3760().method_14602(shower.owner)
            // one or two meteors each time
            val count = 1 + player.method_59922().method_43048(2)
            repeat(count) { spawnMeteor(player, owner) }
        }
    }

    private fun spawnMeteor(target: class_3222, owner: class_1297?) {
        val world = target.method_51469()
        val random = target.method_59922()

        // a random horizontal offset around (but reasonably near) the player
        val angle = random.method_43058() * Math.PI * 2.0
        // The meteor lands 3 to 23 blocks away on the horizontal plane.
        val dist = 3.0 + random.method_43058() * 20.0
        val x = target.method_23317() + cos(angle) * dist
        val z = target.method_23321() + sin(angle) * dist

        // start high up so the falling trail lingers in the air for a moment before reaching people
        var height = 28.0 + random.method_43058() * 17.0 // ~28 to ~45 blocks above the player
        // if that spot isn't open air, halve the height and try again (up to four attempts)
        var spawn: class_2338? = null
        for (attempt in 0..3) {
            // The height is capped 2 below the world's top so the spawn block stays in range.
            val y = min(target.method_23318() + height, world.method_31600() - 2.0)
            val pos = class_2338.method_49637(x, y, z)
            // The chunk-loaded check comes first, so reading the block state never loads a chunk.
            // Heights go 28–45, then 14–22.5, 7–11.25, and 3.5–5.6. If none of these is air, no
            // meteor spawns.
            if (world.method_8393(pos.method_10263() shr 4, pos.method_10260() shr 4) && world.method_8320(pos).method_26215()) {
                spawn = pos
                break
            }
            height /= 2.0
        }
        val at = spawn ?: return

        val meteor = MiniorProjectileEntity(ApsGadgets.MINIOR_PROJECTILE, world)
        if (owner != null) meteor.method_7432(owner)
        meteor.meteor = true
        meteor.breakBlocks = false
        // Shower meteors never break blocks or leave a Minior behind.
        meteor.spawnMinior = false

        // wide spread of impact sizes — half a block (just a little speck) up to 3 blocks (an over-sized
        // Minior); bigger ones pack a bigger blast
        val scale = MIN_SCALE + random.method_43057() * (MAX_SCALE - MIN_SCALE)
        meteor.projectileScale = scale
        // Scale 0.5 gives radius 1.95; scale 3.0 gives 1.5 + 2.7 = 4.2.
        meteor.explosionRadius = 1.5f + scale * 0.9f // ~1.95 .. 4.2

        // a random core colour so a rain of meteors isn't one identical sprite
        meteor.variant = MiniorForms.randomVariant(random)

        // The position takes its y from the block and keeps the exact x and z.
        meteor.method_5814(x, at.method_10264().toDouble(), z)
        // fall steeply — near-vertical with only a slight, randomly-angled drift — at a slower,
        // slightly-varied speed so the trail lingers
        val dx = (random.method_43058() - 0.5) * 0.7 // up to a ~20° lean off vertical
        val dz = (random.method_43058() - 0.5) * 0.7
        val speed = 0.9 + random.method_43058() * 0.7 // ~0.9..1.6 blocks per tick toward the ground
        // The direction (dx, -1, dz) is normalised before speed is applied, so drift tilts the
        // path without changing speed. The zero last argument means no random divergence.
        meteor.method_7485(dx, -1.0, dz, speed.toFloat(), 0f)
        world.method_8649(meteor)
    }
}
