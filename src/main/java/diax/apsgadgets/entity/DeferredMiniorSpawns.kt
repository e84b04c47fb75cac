/*
 * Holds back Minior spawns from blasts until the explosion engine's job queue is no deeper than it
 * was before the blast. spawnAfterBlast either spawns at once or records a Pending entry. tick,
 * called once per server tick, ages every entry and spawns it once the queue has settled or
 * TIMEOUT_TICKS have passed.
 */
package diax.apsgadgets.entity

import com.cobblemon.mod.common.api.pokemon.PokemonProperties
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import diax.apsgadgets.ApsGadgets
import diax.apsgadgets.explosion.engine.ExplosionEngine
import net.minecraft.class_243
import net.minecraft.class_3218
import net.minecraft.server.MinecraftServer

/**
 * Spawns Miniors at blast points once the explosion engine has worked off the jobs the blast
 * queued: the spawn waits until the global job queue has drained back to (at most) the depth it
 * had before the blast. A safety timeout spawns at the logged point regardless, so a Minior is
 * never held up indefinitely.
 */
object DeferredMiniorSpawns {

    /**
     * jobsBaseline is the queue depth before the blast, and age counts the server ticks spent
     * waiting.
     */
    private class Pending(val world: class_3218, val pos: class_243, val jobsBaseline: Int) {
        var age = 0
    }

    private val pending = ArrayList<Pending>()

    /** Give up waiting and spawn after this many ticks (~5 min at 20 TPS). */
    private const val TIMEOUT_TICKS = 6000

    /** Log where a Minior should land; it spawns once the engine's queue has drained. */
    fun spawnAfterBlast(world: class_3218, pos: class_243, jobsBeforeBlast: Int) {
        // For example, with 4 jobs before the blast and 10 after, the spawn is queued and released
        // once the queue falls back to 4 or fewer. Jobs added by later blasts also count and can
        // delay release until the timeout.
        if (ExplosionEngine.queuedJobs() > jobsBeforeBlast) pending.add(Pending(world, pos, jobsBeforeBlast))
        else spawnNow(world, pos) // no jobs were added by the blast → spawn now
    }

    /** Per server tick: spawn any Minior whose queue has drained past its baseline, or that timed out. */
    fun tick(@Suppress("UNUSED_PARAMETER") server: MinecraftServer) {
        if (pending.isEmpty()) return
        // The queue depth is read once per tick and compared against each entry's own baseline.
        val queued = ExplosionEngine.queuedJobs()
        val it = pending.iterator()
        while (it.hasNext()) {
            val p = it.next()
            p.age++
            val settled = queued <= p.jobsBaseline
            val timedOut = p.age >= TIMEOUT_TICKS
            if (settled || timedOut) {
                // Entries are removed through the iterator before spawning, which keeps the loop
                // valid and spawns each entry only once.
                it.remove()
                spawnNow(p.world, p.pos)
            }
        }
    }

    /** Discards all pending spawns. */
    fun clear() = pending.clear()

    private fun spawnNow(world: class_3218, at: class_243) {
        try {
            val minior = PokemonSpecies.getByName("minior")
            // Pick a random core form; never the meteor shell.
            val form = minior?.forms?.filterNot { it.name.contains("meteor", ignoreCase = true) }?.randomOrNull()
            val props = PokemonProperties().apply {
                species = "minior"
                if (form != null) this.form = form.formOnlyShowdownId()
            }
            val entity = PokemonEntity(world, props.create())
            entity.method_5808(at.field_1352, at.field_1351, at.field_1350, world.field_9229.method_43057() * 360f, 0f)
            world.method_8649(entity)
        } catch (t: Throwable) {
            ApsGadgets.LOGGER.error("Could not spawn a Minior at the impact point", t)
        }
    }
}
