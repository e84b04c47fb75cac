/*
 * Carries one integer state in a payload identified as apsgadgets:bible_effect. CODEC writes it as
 * a single variable-length int and reads it back the same way.
 */
package diax.apsgadgets.networking

import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139

data class BibleEffectPacket(val state: Int) : class_8710 {
    override fun method_56479(): class_8710.class_9154<out class_8710> = ID

    companion object {
        const val ARTIFACTS = 81

        val ID = class_8710.class_9154<BibleEffectPacket>(class_2960.method_60655("apsgadgets", "bible_effect"))

        /**
         * Decode must mirror encode. Any field added later has to be written and read in the same
         * order, or later bytes are misread.
         */
        val CODEC: class_9139<class_9129, BibleEffectPacket> = object : class_9139<class_9129, BibleEffectPacket> {
            override fun decode(buf: class_9129): BibleEffectPacket =
                BibleEffectPacket(buf.method_10816())

            override fun encode(buf: class_9129, value: BibleEffectPacket) {
                buf.method_10804(value.state)
            }
        }
    }
}
