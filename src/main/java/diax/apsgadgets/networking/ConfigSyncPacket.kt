/*
 * Mirrors a MiniorConfig as a network payload. The secondary constructor copies a config's six
 * fields, and CODEC writes them as four floats and two booleans. On the receiving side, toConfig
 * rebuilds a MiniorConfig and passes it through sanitized. The order of fields in encode, in
 * decode and in the primary constructor must match exactly.
 */
package diax.apsgadgets.networking

import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139

data class ConfigSyncPacket(
    val size: Float,
    val speed: Float,
    val radius: Float,
    val blockDamage: Boolean,
    val spawnMinior: Boolean,
    val cooldown: Float
) : class_8710 {
    constructor(config: MiniorConfig) : this(
        size = config.size,
        speed = config.speed,
        radius = config.radius,
        blockDamage = config.blockDamage,
        spawnMinior = config.spawnMinior,
        cooldown = config.cooldown
    )

    /**
     * The values come straight from the buffer, so every conversion back to a config goes through
     * sanitized.
     */
    fun toConfig(): MiniorConfig {
        return MiniorConfig(size, speed, radius, blockDamage, spawnMinior, cooldown).sanitized()
    }

    override fun method_56479(): class_8710.class_9154<out class_8710> {
        return ID
    }

    companion object {
        val ID = class_8710.class_9154<ConfigSyncPacket>(class_2960.method_60655("apsgadgets", "config_sync"))

        val CODEC: class_9139<class_9129, ConfigSyncPacket> = object : class_9139<class_9129, ConfigSyncPacket> {
            override fun decode(buf: class_9129): ConfigSyncPacket {
                // Reads by position in this order: size, speed, radius, blockDamage, spawnMinior,
                // cooldown. This matches encode, and swapping two float reads would silently
                // exchange their values.
                return ConfigSyncPacket(
                    buf.readFloat(),
                    buf.readFloat(),
                    buf.readFloat(),
                    buf.readBoolean(),
                    buf.readBoolean(),
                    buf.readFloat()
                )
            }

            override fun encode(buf: class_9129, value: ConfigSyncPacket) {
                buf.method_52941(value.size)
                buf.method_52941(value.speed)
                buf.method_52941(value.radius)
                buf.method_52964(value.blockDamage)
                buf.method_52964(value.spawnMinior)
                buf.method_52941(value.cooldown)
            }
        }
    }
}
