/*
 * Stores a leaderboard mode of 0 or 1 for a block and keeps one tagged text display above it
 * showing LeaderboardData's text for that mode. On the server, serverTick refreshes the display
 * once every 20 world ticks, and cycleMode refreshes it at once after changing the mode. No
 * reference to the entity is kept; each refresh finds it again by a command tag built from the
 * block position, and only the mode is written to NBT under "Mode".
 */
package diax.apsgadgets.block

import diax.apsgadgets.ApsGadgets
import diax.apsgadgets.leaderboard.LeaderboardData
import diax.apsgadgets.mixin.DisplayEntityAccessor
import diax.apsgadgets.mixin.TextDisplayEntityAccessor

import net.minecraft.class_1299
import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_238
import net.minecraft.class_2487
import net.minecraft.class_2586
import net.minecraft.class_2680
import net.minecraft.class_3218
import net.minecraft.class_7225
import net.minecraft.class_8113

class LeaderboardDisplayBlockEntity(
    pos: class_2338,
    state: class_2680,
) : class_2586(ApsGadgets.LEADERBOARD_DISPLAY_BLOCK_ENTITY, pos, state) {
    /**
     * Only 0 or 1; the private setter means it changes only through cycleMode or NBT loading.
     */
    var mode: Int = 0
        private set

    fun cycleMode() {
        // Toggles 0 to 1 and 1 to 0, then marks the block entity changed so the new mode is saved.
        mode = (mode + 1) % 2
        method_5431()
        (field_11863 as? class_3218)?.let(::updateDisplay)
    }

    fun serverTick(world: class_1937) {
        // Skips client worlds and every tick whose game time is not a multiple of 20, so time 40
        // refreshes and 41 to 59 do not.
        if (world !is class_3218 || world.method_8510() % 20L != 0L) {
            return
        }
        updateDisplay(world)
    }

    // Finds this block's tagged text display, spawning one if missing, and refreshes its text and position.
    private fun updateDisplay(world: class_3218) {
        val marker = markerTag()
        val display = world
            .method_8390(
                class_8113.class_8123::class.java,
                class_238(field_11867).method_1009(3.0, 5.0, 3.0),
            ) { it.method_5752().contains(marker) }
            .firstOrNull()
            ?: class_8113.class_8123(class_1299.field_42457, world).apply {
                method_5780(marker)
                (this as DisplayEntityAccessor).apsgadgetsInvokeSetBillboardMode(class_8113.class_8114.field_42409)
                (this as TextDisplayEntityAccessor).apsgadgetsInvokeSetBackground(0x50000000)
                (this as TextDisplayEntityAccessor).apsgadgetsInvokeSetLineWidth(240)
                (this as TextDisplayEntityAccessor).apsgadgetsInvokeSetDisplayFlags(3.toByte())
                // Adding 0.5 centres the display over the block, and 1.45 lifts it above the
                // block's base, with zero yaw and pitch.
                method_5808(
                    field_11867.method_10263() + 0.5,
                    field_11867.method_10264() + 1.45,
                    field_11867.method_10260() + 0.5,
                    0.0f,
                    0.0f,
                )
                world.method_8649(this)
            }

        (display as TextDisplayEntityAccessor).apsgadgetsInvokeSetText(
            LeaderboardData.leaderboardText(world.method_8503(), mode),
        )
        // Placed again on every refresh, so a display found anywhere in the search box is moved
        // back over the block.
        display.method_5808(
            field_11867.method_10263() + 0.5,
            field_11867.method_10264() + 1.45,
            field_11867.method_10260() + 0.5,
            0.0f,
            0.0f,
        )
    }

    /**
     * Must stay identical to the marker in LeaderboardDisplayBlock, which removes the display by
     * this tag.
     */
    private fun markerTag(): String =
        "apsgadgets_leaderboard_${field_11867.method_10263()}_${field_11867.method_10264()}_${field_11867.method_10260()}"

    override fun method_11014(nbt: class_2487, registryLookup: class_7225.class_7874) {
        super.method_11014(nbt, registryLookup)
        // coerceIn keeps an out-of-range saved value inside 0..1, and a missing key reads as 0.
        mode = nbt.method_10550("Mode").coerceIn(0, 1)
    }

    override fun method_11007(nbt: class_2487, registryLookup: class_7225.class_7874) {
        super.method_11007(nbt, registryLookup)
        nbt.method_10569("Mode", mode)
    }
}
