/*
 * Picks a meteor shower target and duration. A slider stores seconds in the shared lastSeconds,
 * and each target button sends one MeteorShowerPacket with the chosen UUID and lastSeconds, then
 * calls method_25419. ModRules.isAdmin is checked once, at construction. Non-admins get only the
 * slider, a button for themselves and Cancel. Admins also get Everyone and the online players four
 * at a time, paged by listPage, with each step rebuilding through method_41843.
 */
package diax.apsgadgets.client.screen

import diax.apsgadgets.item.ModRules
import diax.apsgadgets.networking.MeteorShowerPacket
import diax.apsgadgets.networking.SelectPlayerPacket
import java.util.UUID
import kotlin.math.roundToInt
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_124
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_357
import net.minecraft.class_4185
import net.minecraft.class_437

/** Range of the shower duration slider (seconds). */
private const val SHOWER_MIN_SECONDS = 5
/**
 * This is the same 5..120 span as the Bible slider; the default of 20 seconds starts at (20 - 5) /
 * 115 ≈ 0.13 of the range.
 */
private const val SHOWER_MAX_SECONDS = 120

/** Target and duration for a meteor shower; only admins may pick other players. */
class MeteorShowerScreen : class_437(class_2561.method_43471("screen.apsgadgets.meteor.title")) {
    companion object {
        /**
         * Four names per slice; the navigation row sits below all four slots whether or not they
         * are filled.
         */
        private const val PER_PAGE = 4

        /** Persists across opens. */
        private var lastSeconds = 20
    }

    /**
     * Null when field_1724 is null; the self button's click then does nothing, because me?.let
     * skips send.
     */
    private val me: UUID? = class_310.method_1551().field_1724?.method_5667()
    /**
     * A missing field_1724 counts as not admin.
     */
    private val admin = class_310.method_1551().field_1724?.let(ModRules::isAdmin) ?: false
    /**
     * For non-admins the list stays empty even when others are online, so no other player's UUID
     * is offered.
     */
    private val players: List<Pair<String, UUID>> = if (admin) {
        class_310.method_1551().method_1562()?.method_2880()
            ?.map { it.method_2966().name to it.method_2966().id }
            ?.sortedBy { it.first.lowercase() } ?: emptyList()
    } else {
        emptyList()
    }

    private var listPage = 0

    override fun method_25426() {
        val w = 200
        val h = 20
        val x = field_22789 / 2 - w / 2
        var y = field_22790 / 2 - 82

        method_37063(ShowerDurationSlider(x, y, w, h, lastSeconds) { lastSeconds = it })
        y += 26

        method_37063(
            class_4185.method_46430(class_2561.method_43471("screen.apsgadgets.meteor.me")) { me?.let(::send) }
                .method_46434(x, y, w, h).method_46431()
        )
        y += 22

        // The non-admin layout stops here with three widgets: the slider at the top line, the self
        // button 26 pixels down, and Cancel at 26 + 22 + 6 = 54.
        if (!admin) {
            method_37063(
                class_4185.method_46430(class_2561.method_43471("gui.cancel")) { method_25419() }
                    .method_46434(x, y + 6, w, h).method_46431()
            )
            return
        }

        // Everyone leads the list, highlighted.
        method_37063(
            class_4185.method_46430(class_2561.method_43471("screen.apsgadgets.meteor.everyone").method_27692(class_124.field_1065)) {
                send(SelectPlayerPacket.EVERYONE)
            }
                .method_46434(x, y, w, h).method_46431()
        )
        y += 22

        // Example: with 9 players and listPage 2, start is 8, so one name shows, and 8 + 4 < 9 is
        // false, which leaves hasNext false.
        val start = listPage * PER_PAGE
        players.drop(start).take(PER_PAGE).forEachIndexed { i, entry ->
            method_37063(
                class_4185.method_46430(class_2561.method_43470(entry.first)) { send(entry.second) }
                    .method_46434(x, y + i * 22, w, h).method_46431()
            )
        }

        // Fixed at y + 94, so the row stays put between a full and a partial slice.
        val navY = y + PER_PAGE * 22 + 6
        method_37063(class_4185.method_46430(class_2561.method_43470("<")) { listPage--; method_41843() }
            .method_46434(x, navY, 40, h).method_46431()).field_22763 = listPage > 0
        val hasNext = start + PER_PAGE < players.size
        method_37063(class_4185.method_46430(class_2561.method_43470(">")) { listPage++; method_41843() }
            .method_46434(x + w - 40, navY, 40, h).method_46431()).field_22763 = hasNext
        method_37063(
            class_4185.method_46430(class_2561.method_43471("gui.cancel")) { method_25419() }
                .method_46434(x + 45, navY, w - 90, h).method_46431()
        )
    }

    /**
     * Self, Everyone and named targets all use this one packet type and differ only in UUID; the
     * duration is read from lastSeconds at click time.
     */
    private fun send(target: UUID) {
        ClientPlayNetworking.send(MeteorShowerPacket(target, lastSeconds))
        method_25419()
    }

    /**
     * The title and description sit 30 and 16 pixels above the slider's top line, which uses the
     * same height / 2 - 82 as method_25426.
     */
    override fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        super.method_25394(context, mouseX, mouseY, delta)
        val cx = field_22789 / 2
        val top = field_22790 / 2 - 82
        context.method_27534(field_22793, field_22785, cx, top - 30, 0xFFFFFF)
        context.method_27534(
            field_22793,
            class_2561.method_43471("screen.apsgadgets.meteor.desc"),
            cx,
            top - 16,
            0xAAAAAA
        )
    }

    /** Slider over [SHOWER_MIN_SECONDS]-[SHOWER_MAX_SECONDS] seconds. */
    private class ShowerDurationSlider(
        x: Int, y: Int, width: Int, height: Int, initial: Int,
        private val onValueChanged: (Int) -> Unit,
    ) : class_357(
        x, y, width, height, class_2561.method_43473(),
        ((initial - SHOWER_MIN_SECONDS).toDouble() / (SHOWER_MAX_SECONDS - SHOWER_MIN_SECONDS))
            .coerceIn(0.0, 1.0),
    ) {
        /**
         * Rounds the linear map of field_22753 onto 5..120; 0.1304 gives 5 + 115 * 0.1304 ≈ 20.0,
         * so the default survives the round trip.
         */
        private fun seconds(): Int =
            (SHOWER_MIN_SECONDS + (SHOWER_MAX_SECONDS - SHOWER_MIN_SECONDS) * field_22753).roundToInt()

        /**
         * Sets the label from the starting value as soon as the slider is built.
         */
        init {
            method_25346()
        }

        override fun method_25346() {
            method_25355(class_2561.method_43469("screen.apsgadgets.meteor.duration", seconds()))
        }

        /**
         * Passes whole seconds back, so lastSeconds keeps the rounded figure for the next opening
         * of the screen.
         */
        override fun method_25344() {
            onValueChanged(seconds())
        }
    }
}
