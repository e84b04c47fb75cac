/*
 * Carries a target UUID and a duration in seconds in a payload identified as
 * apsgadgets:meteor_shower. CODEC writes the UUID first, then the seconds as a variable-length
 * int, and reads them back in the same order.
 */
package diax.apsgadgets.networking

import java.util.UUID

import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139

data class MeteorShowerPacket(val target: UUID, val seconds: Int) : class_8710 {
    override fun method_56479(): class_8710.class_9154<out class_8710> = ID

    companion object {
        val ID = class_8710.class_9154<MeteorShowerPacket>(class_2960.method_60655("apsgadgets", "meteor_shower"))

        val CODEC: class_9139<class_9129, MeteorShowerPacket> = object : class_9139<class_9129, MeteorShowerPacket> {
            // The UUID is read first because encode writes it first. It occupies a fixed 16 bytes,
            // and the seconds follow as a VarInt.
            override fun decode(buf: class_9129): MeteorShowerPacket {
                val uuid = buf.method_10790()
                val seconds = buf.method_10816()
                return MeteorShowerPacket(uuid, seconds)
            }

            override fun encode(buf: class_9129, value: MeteorShowerPacket) {
                buf.method_10797(value.target)
                buf.method_10804(value.seconds)
            }
        }
    }
}
