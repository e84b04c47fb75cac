/*
 * Defines a payload with no fields, identified as apsgadgets:launch_staff. Its arrival alone is
 * the whole message.
 */
package diax.apsgadgets.networking

import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139

class LaunchStaffPacket : class_8710 {
    override fun method_56479(): class_8710.class_9154<out class_8710> = ID

    companion object {
        val ID = class_8710.class_9154<LaunchStaffPacket>(class_2960.method_60655("apsgadgets", "launch_staff"))

        /**
         * Encode writes nothing and decode consumes nothing, so each decode yields a fresh
         * instance with no state.
         */
        val CODEC: class_9139<class_9129, LaunchStaffPacket> = object : class_9139<class_9129, LaunchStaffPacket> {
            override fun decode(buf: class_9129): LaunchStaffPacket = LaunchStaffPacket()
            override fun encode(buf: class_9129, value: LaunchStaffPacket) {}
        }
    }
}
