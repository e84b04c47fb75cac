/*
 * Carries one text message from the client as a play payload, with a codec that reads and writes
 * it as a string capped at MAX_LENGTH characters.
 */
package diax.apsgadgets.networking

import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139

/** A text message sent from the client, limited to [MAX_LENGTH] characters. */
data class ScrollMessagePacket(val message: String) : class_8710 {
    override fun method_56479() = ID

    companion object {
        const val MAX_LENGTH = 256

        val ID = class_8710.class_9154<ScrollMessagePacket>(class_2960.method_60655("apsgadgets", "scroll_message"))

        val CODEC: class_9139<class_9129, ScrollMessagePacket> =
            object : class_9139<class_9129, ScrollMessagePacket> {
                // Decode and encode both use MAX_LENGTH, so the same cap applies when reading and
                // when writing.
                override fun decode(buf: class_9129) = ScrollMessagePacket(buf.method_10800(MAX_LENGTH))
                override fun encode(buf: class_9129, value: ScrollMessagePacket) {
                    buf.method_10788(value.message, MAX_LENGTH)
                }
            }
    }
}
