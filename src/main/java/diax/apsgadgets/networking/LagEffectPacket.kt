/*
 * Carries a tick count in a payload identified as apsgadgets:lag_effect. CODEC serializes it as
 * one variable-length int.
 */
package diax.apsgadgets.networking

import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139

data class LagEffectPacket(val ticks: Int) : class_8710 {
    override fun method_56479(): class_8710.class_9154<out class_8710> = ID

    companion object {
        val ID = class_8710.class_9154<LagEffectPacket>(class_2960.method_60655("apsgadgets", "lag_effect"))

        /**
         * A VarInt takes one byte for counts below 128 and up to five bytes for larger or negative
         * values, which still arrive intact.
         */
        val CODEC: class_9139<class_9129, LagEffectPacket> = object : class_9139<class_9129, LagEffectPacket> {
            override fun decode(buf: class_9129): LagEffectPacket =
                LagEffectPacket(buf.method_10816())

            override fun encode(buf: class_9129, value: LagEffectPacket) {
                buf.method_10804(value.ticks)
            }
        }
    }
}
