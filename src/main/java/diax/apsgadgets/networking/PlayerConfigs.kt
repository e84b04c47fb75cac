package diax.apsgadgets.networking

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** Last configuration each player synced, keyed by player UUID. */
object PlayerConfigs {
    /**
     * ConcurrentHashMap allows reads and writes from different threads without extra locking.
     */
    private val configs = ConcurrentHashMap<UUID, MiniorConfig>()

    fun get(player: UUID): MiniorConfig = configs[player] ?: MiniorConfig.DEFAULT
    /**
     * Sanitizing here means get never returns an out-of-range or NaN value.
     */
    fun set(player: UUID, config: MiniorConfig) { configs[player] = config.sanitized() }
    fun remove(player: UUID) { configs.remove(player) }
}
