/*
 * Keeps per-player running counts of pumpkins broken and Korok seeds found, and builds a top-five
 * text leaderboard from them. The two record methods fetch one shared State, bump a counter and
 * then call method_80 on it. method_75 writes the player map to NBT and fromNbt rebuilds it, so
 * the saved form and the map must keep the same keys. leaderboardText only reads that map.
 */
package diax.apsgadgets.leaderboard

import java.util.UUID
import net.minecraft.class_124
import net.minecraft.class_18
import net.minecraft.class_2487
import net.minecraft.class_2499
import net.minecraft.class_2561
import net.minecraft.class_3222
import net.minecraft.class_7225
import net.minecraft.server.MinecraftServer

object LeaderboardData {
    private const val STATE_ID = "apsgadgets_leaderboards"

    /**
     * The name is mutable so that each record call can overwrite it with the player's current
     * name.
     */
    private data class Totals(var name: String, var pumpkins: Long = 0, var korokSeeds: Long = 0)
    private data class Entry(val name: String, val value: Long)

    private class State : class_18() {
        val players = mutableMapOf<UUID, Totals>()

        override fun method_75(nbt: class_2487, registryLookup: class_7225.class_7874): class_2487 {
            val list = class_2499()
            players.forEach { (uuid, totals) ->
                list.add(class_2487().apply {
                    method_25927("UUID", uuid)
                    method_10582("Name", totals.name)
                    method_10544("Pumpkins", totals.pumpkins)
                    method_10544("KorokSeeds", totals.korokSeeds)
                })
            }
            nbt.method_10566("Players", list)
            return nbt
        }

        companion object {
            /**
             * Records without a UUID are skipped, and a blank name falls back to the UUID string.
             * Negative counts load as 0, and a repeated UUID keeps the later record.
             */
            fun fromNbt(nbt: class_2487): State = State().also { state ->
                val list = nbt.method_10554("Players", 10)
                for (i in 0 until list.size) {
                    val record = list.method_10602(i)
                    if (record.method_25928("UUID")) {
                        val savedName = record.method_10558("Name").ifBlank { record.method_25926("UUID").toString() }
                        state.players[record.method_25926("UUID")] = Totals(
                            savedName,
                            record.method_10537("Pumpkins").coerceAtLeast(0),
                            record.method_10537("KorokSeeds").coerceAtLeast(0)
                        )
                    }
                }
            }
        }
    }

    /**
     * Pairs a factory for an empty State with the NBT loader, so the first run starts with an
     * empty map.
     */
    private val type = class_18.class_8645(
        { State() },
        { nbt, _ -> State.fromNbt(nbt) },
        null,
    )

    /**
     * Always goes through method_30002's storage under STATE_ID, so every caller shares one State
     * instance.
     */
    private fun get(server: MinecraftServer): State =
        server.method_30002().method_17983().method_17924(type, STATE_ID)

    fun recordPumpkinBreak(server: MinecraftServer, player: class_3222) {
        val state = get(server)
        // The first event for a player creates a zeroed entry before the increment.
        val totals = state.players.getOrPut(player.method_5667()) {
            Totals(player.method_7334().name, 0, 0)
        }
        // The name is refreshed on every event, so a renamed player shows the newest name.
        totals.name = player.method_7334().name
        totals.pumpkins++
        state.method_80()
    }

    @JvmStatic
    fun recordKorokSeedFound(server: MinecraftServer, player: class_3222) {
        val state = get(server)
        val totals = state.players.getOrPut(player.method_5667()) {
            Totals(player.method_7334().name, 0, 0)
        }
        totals.name = player.method_7334().name
        totals.korokSeeds++
        state.method_80()
    }

    fun leaderboardText(server: MinecraftServer, mode: Int): class_2561 {
        // mode 0 ranks pumpkins, any other value ranks Korok seeds
        val pumpkinMode = mode == 0
        // Players with a zero count are dropped. Ties are broken by name, ignoring case: pumpkins
        // Carl 5, bob 3, Alice 3 rank as Carl, Alice, bob.
        val entries = get(server).players.values
            .mapNotNull { totals ->
                val value = if (pumpkinMode) totals.pumpkins else totals.korokSeeds
                if (value > 0) Entry(totals.name, value) else null
            }
            .sortedWith(compareByDescending<Entry> { it.value }.thenBy { it.name.lowercase() })
            .take(5)

        val title = class_2561.method_43471(
            if (pumpkinMode) "leaderboard.apsgadgets.pumpkins" else "leaderboard.apsgadgets.korok_seeds"
        ).method_27695(class_124.field_1065, class_124.field_1067)

        val output = class_2561.method_43473().method_10852(title)
        // Always prints five lines; ranks with no entry show "n. —" so the board keeps its height.
        for (rank in 0 until 5) {
            output.method_10852(class_2561.method_43470("\n"))
            val entry = entries.getOrNull(rank)
            if (entry == null) {
                output.method_10852(
                    class_2561.method_43470("${rank + 1}. —")
                        .method_27692(class_124.field_1063)
                )
            } else {
                // The first three ranks get distinct colours, and every rank after that shares
                // field_1080.
                val color = when (rank) {
                    0 -> class_124.field_1054
                    1 -> class_124.field_1068
                    2 -> class_124.field_1065
                    else -> class_124.field_1080
                }
                output.method_10852(
                    class_2561.method_43470("${rank + 1}. ${entry.name}: ${entry.value}")
                        .method_27692(color)
                )
            }
        }
        return output
    }
}
