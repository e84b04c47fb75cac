package diax.apsgadgets.networking

import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139
import java.util.UUID

/**
 * A player selection for the given [mode], aimed at [target] ([EVERYONE] for the everyone option).
 */
data class SelectPlayerPacket(val mode: Int, val target: UUID, val amount: Int = 0) : class_8710 {
    override fun method_56479() = ID

    companion object {
        /**
         * Mode travels as a plain varint, and decode does not restrict it to these three values.
         */
        const val MODE_BIBLE = 0
        const val MODE_SACRED_TEXT = 1
        const val MODE_BIBLE_LAG = 2

        /** All-zero UUID standing for every player rather than a single target. */
        val EVERYONE: UUID = UUID(0, 0)

        val ID = class_8710.class_9154<SelectPlayerPacket>(class_2960.method_60655("apsgadgets", "select_player"))

        val CODEC: class_9139<class_9129, SelectPlayerPacket> =
            object : class_9139<class_9129, SelectPlayerPacket> {
                // The read order must match encode exactly: mode, target, amount. Reordering
                // either side misreads every field after the change.
                override fun decode(buf: class_9129) =
                    SelectPlayerPacket(buf.method_10816(), buf.method_10790(), buf.method_10816())
                override fun encode(buf: class_9129, value: SelectPlayerPacket) {
                    buf.method_10804(value.mode)
                    buf.method_10797(value.target)
                    buf.method_10804(value.amount)
                }
            }
    }
}
