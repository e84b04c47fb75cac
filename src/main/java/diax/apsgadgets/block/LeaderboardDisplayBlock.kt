/*
 * Defines a block that owns a LeaderboardDisplayBlockEntity, renders as a normal model and gives
 * that entity's type a ticker that calls its serverTick. Using the block on the server cycles the
 * entity's mode and tells the player which board is now shown. When the block is replaced by a
 * different block, any text display tagged with this position's marker near the block is
 * discarded, so the marker built here must match the one the block entity builds.
 */
package diax.apsgadgets.block

import com.mojang.serialization.MapCodec

import diax.apsgadgets.ApsGadgets

import net.minecraft.class_1269
import net.minecraft.class_1297
import net.minecraft.class_1657
import net.minecraft.class_1937
import net.minecraft.class_2237
import net.minecraft.class_2338
import net.minecraft.class_238
import net.minecraft.class_2464
import net.minecraft.class_2561
import net.minecraft.class_2586
import net.minecraft.class_2591
import net.minecraft.class_2680
import net.minecraft.class_3218
import net.minecraft.class_3965
import net.minecraft.class_4970
import net.minecraft.class_5558
import net.minecraft.class_8113

class LeaderboardDisplayBlock(settings: class_4970.class_2251) : class_2237(settings) {
    override fun method_53969(): MapCodec<out class_2237> = CODEC

    override fun method_10123(pos: class_2338, state: class_2680): class_2586 =
        LeaderboardDisplayBlockEntity(pos, state)

    override fun method_9604(state: class_2680): class_2464 = class_2464.field_11458

    override fun <T : class_2586> method_31645(
        world: class_1937,
        state: class_2680,
        type: class_2591<T>,
    ): class_5558<T>? {
        // Any other block entity type gets no ticker, and the cast in the lambda relies on this
        // check.
        if (type != ApsGadgets.LEADERBOARD_DISPLAY_BLOCK_ENTITY) {
            return null
        }
        return class_5558 { tickWorld, pos, _, blockEntity ->
            (blockEntity as LeaderboardDisplayBlockEntity).serverTick(tickWorld)
        }
    }

    override fun method_55766(
        state: class_2680,
        world: class_1937,
        pos: class_2338,
        player: class_1657,
        hit: class_3965,
    ): class_1269 {
        // On the client the use reports success without acting; the mode change and the message
        // happen only on the server.
        if (world.field_9236) {
            return class_1269.field_5812
        }
        // If there is no leaderboard block entity at the position, the use passes.
        val display = world.method_8321(pos) as? LeaderboardDisplayBlockEntity ?: return class_1269.field_5811
        display.cycleMode()
        // The trailing true sends the message as an overlay rather than to chat; mode 0 names
        // pumpkins and the only other mode, 1, names korok seeds.
        player.method_7353(
            class_2561.method_43469(
                "message.apsgadgets.leaderboard.mode",
                class_2561.method_43471(
                    if (display.mode == 0) {
                        "leaderboard.apsgadgets.pumpkins"
                    } else {
                        "leaderboard.apsgadgets.korok_seeds"
                    },
                ),
            ),
            true,
        )
        return class_1269.field_5812
    }

    override fun method_9536(state: class_2680, world: class_1937, pos: class_2338, newState: class_2680, moved: Boolean) {
        // Remove the text display spawned for this block when the block goes away.
        if (!state.method_27852(newState.method_26204()) && world is class_3218) {
            // Same format as markerTag in the block entity; if the two differ, the display is
            // never found and stays behind.
            val marker = "apsgadgets_leaderboard_${pos.method_10263()}_${pos.method_10264()}_${pos.method_10260()}"
            // Searches the block's cell grown by 3, 5 and 3 on each side, the same box
            // updateDisplay searches.
            world.method_8390(
                class_8113.class_8123::class.java,
                class_238(pos).method_1009(3.0, 5.0, 3.0),
            ) { it.method_5752().contains(marker) }
                .forEach(class_1297::method_31472)
        }
        super.method_9536(state, world, pos, newState, moved)
    }

    companion object {
        val CODEC: MapCodec<LeaderboardDisplayBlock> = method_54094(::LeaderboardDisplayBlock)
    }
}
