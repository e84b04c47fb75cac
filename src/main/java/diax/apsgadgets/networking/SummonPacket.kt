/*
 * Payload for a summon request that carries only an int kind. CODEC writes that int with one call
 * and reads it back with the matching call, so both sides must agree on the kind numbering below.
 */
package diax.apsgadgets.networking

import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139

// Payload asking for one of the pets to be summoned, by kind
data class SummonPacket(val kind: Int) : class_8710 {
    override fun method_56479(): class_8710.class_9154<out class_8710> = ID

    companion object {
        const val PEACEFUL_POLLO = 0
        const val PET_POLLO = 1
        const val BASE_POLLO = 2
        const val SACRED_POLLO = 3
        const val RANGO = 4
        const val RAGNO = 5
        const val ASMODEUS = 6
        /**
         * One past the highest kind, so the kinds declared here all lie in 0 until COUNT.
         */
        const val COUNT = 7

        val ID = class_8710.class_9154<SummonPacket>(class_2960.method_60655("apsgadgets", "summon"))
        val CODEC: class_9139<class_9129, SummonPacket> = object : class_9139<class_9129, SummonPacket> {
            override fun decode(buf: class_9129): SummonPacket = SummonPacket(buf.method_10816())
            override fun encode(buf: class_9129, value: SummonPacket) { buf.method_10804(value.kind) }
        }
    }
}
