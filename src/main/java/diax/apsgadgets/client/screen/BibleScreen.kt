/*
 * Builds a three-page menu whose page comes from the page argument and changes with vertical
 * scrolling, which updates page and listPage and then rebuilds the widgets through method_41843.
 * Pages 0 and 1 show an Everyone button and the sorted online players five at a time, with < and >
 * stepping listPage. Page 1 also shows a duration slider whose value is kept in the shared
 * lagSeconds. Page 2 instead shows one button per summon kind. Every choice sends one packet
 * through ClientPlayNetworking and then calls method_25419.
 */
package diax.apsgadgets.client.screen

import diax.apsgadgets.networking.SelectPlayerPacket
import diax.apsgadgets.networking.SummonPacket
import java.util.UUID
import kotlin.math.roundToInt
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_1109
import net.minecraft.class_124
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_3417
import net.minecraft.class_357
import net.minecraft.class_4185
import net.minecraft.class_437
import net.minecraft.class_7919

/** Range of the Bible's lag duration slider (seconds). */
private const val LAG_MIN_SECONDS = 5
/**
 * Both bounds feed the slider's linear mapping, and their 115-second span is the divisor for the
 * slider's starting fraction.
 */
private const val LAG_MAX_SECONDS = 120

/** The Bible's three pages: 0 and 1 pick a target player (1 with a lag duration), 2 summons. */
class BibleScreen(private var page: Int = 0) : class_437(class_2561.method_43471("screen.apsgadgets.bible.title")) {
    companion object {
        /**
         * Page indices are compared against page in method_25426 and send; PAGE_COUNT also caps
         * scrolling to 0..2 and supplies the header's total.
         */
        private const val PAGE_COUNT = 3
        private const val PAGE_LAG = 1
        private const val PAGE_SUMMON = 2

        /** Per-page player names. */
        private const val PER_PAGE = 5

        /** Persists across opens of the Bible. */
        private var lagSeconds = 15
    }

    /**
     * Names and UUIDs are taken once when the screen is built and sorted by lowercase name, so
     * capitalisation does not split the order. If method_1562 returns null the list is empty and
     * only Everyone is offered. Rebuilds through method_41843 reuse this same list.
     */
    private val players: List<Pair<String, UUID>> = class_310.method_1551()
        .method_1562()
        ?.method_2880()
        ?.map { it.method_2966().name to it.method_2966().id }
        ?.sortedBy { it.first.lowercase() }
        ?: emptyList()

    /**
     * Index of the five-name slice on show; it is reset to 0 whenever page changes.
     */
    private var listPage = 0

    override fun method_25426() {
        val w = 200
        val h = 20
        val x = field_22789 / 2 - w / 2
        // Every row hangs from this top line; rows are 22 pixels apart, which leaves a 2-pixel gap
        // under each 20-pixel button.
        var y = field_22790 / 2 - 82

        // The summon page returns early, so its buttons never reach send and the player list is
        // never built there.
        if (page == PAGE_SUMMON) {
            // Seven summon buttons, each with its own tooltip.
            for (i in 0 until SummonPacket.COUNT) {
                method_37063(
                    class_4185.method_46430(class_2561.method_43471("screen.apsgadgets.bible.summon.$i")) {
                        summon(i)
                    }
                        .method_46434(x, y + i * 22, w, h)
                        .method_46436(
                            class_7919.method_47407(
                                class_2561.method_43471("screen.apsgadgets.bible.summon.$i.tip")
                            )
                        )
                        .method_46431()
                )
            }
            // Cancel sits 7 * 22 + 4 = 158 pixels below the top line, a 4-pixel extra gap after
            // the seventh summon row.
            method_37063(
                class_4185.method_46430(class_2561.method_43471("gui.cancel")) { method_25419() }
                    .method_46434(x, y + 7 * 22 + 4, w, h)
                    .method_46431()
            )
            return
        }

        // The slider callback writes straight into the shared lagSeconds, so send reads the latest
        // value, and the next screen starts from it.
        if (page == PAGE_LAG) {
            method_37063(DurationSlider(x, y, w, h, lagSeconds) { lagSeconds = it })
            y += 26
        }

        // Everyone leads the list, highlighted.
        method_37063(
            class_4185.method_46430(class_2561.method_43471("screen.apsgadgets.bible.everyone").method_27692(class_124.field_1065)) {
                send(SelectPlayerPacket.EVERYONE)
            }
                .method_46434(x, y, w, h)
                .method_46431()
        )
        y += 22

        // Example: with 12 players and listPage 2, start is 10, drop leaves two names and take
        // keeps both; each button captures its own UUID.
        val start = listPage * PER_PAGE
        players.drop(start).take(PER_PAGE).forEachIndexed { i, entry ->
            method_37063(
                class_4185.method_46430(class_2561.method_43470(entry.first)) { send(entry.second) }
                    .method_46434(x, y + i * 22, w, h)
                    .method_46431()
            )
        }

        // < [Cancel] > - one row below the full set of player slots, prev/next at the edges.
        val navY = y + PER_PAGE * 22 + 6
        // With 12 players on listPage 2, 10 + 5 = 15 is not below 12, so hasNext is false on the
        // last slice.
        val hasNext = start + PER_PAGE < players.size
        // field_22763 on the < button follows listPage > 0, and on the > button it follows
        // hasNext, so both track whether an earlier or a later slice exists.
        method_37063(
            class_4185.method_46430(class_2561.method_43470("<")) {
                listPage--
                method_41843()
            }
                .method_46434(x, navY, 40, h).method_46431()
        ).field_22763 = listPage > 0
        method_37063(
            class_4185.method_46430(class_2561.method_43470(">")) {
                listPage++
                method_41843()
            }
                .method_46434(x + w - 40, navY, 40, h).method_46431()
        ).field_22763 = hasNext
        method_37063(
            class_4185.method_46430(class_2561.method_43471("gui.cancel")) { method_25419() }
                .method_46434(x + 45, navY, w - 90, h)
                .method_46431()
        )
    }

    /**
     * Only pages 0 and 1 reach this; lagSeconds is read at click time.
     */
    private fun send(target: UUID) {
        // Only the lag page sends the lag mode with a duration. Pages 0 and 1 both target players
        // but send different packets.
        val packet = if (page == PAGE_LAG) {
            SelectPlayerPacket(SelectPlayerPacket.MODE_BIBLE_LAG, target, lagSeconds)
        } else {
            SelectPlayerPacket(SelectPlayerPacket.MODE_BIBLE, target)
        }
        ClientPlayNetworking.send(packet)
        method_25419()
    }

    /**
     * kind is the loop index in 0 until SummonPacket.COUNT, the same number that picks the
     * button's translation keys.
     */
    private fun summon(kind: Int) {
        ClientPlayNetworking.send(SummonPacket(kind))
        method_25419()
    }

    /**
     * Text sits above the buttons at fixed offsets from the vertical centre: the title at -118,
     * the page line at -106 and its description at -95, all above the top row at -82. The page
     * line shows page + 1, so page 0 reads as 1 of 3.
     */
    override fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        super.method_25394(context, mouseX, mouseY, delta)
        val cx = field_22789 / 2
        context.method_27534(
            field_22793,
            field_22785,
            cx,
            field_22790 / 2 - 118,
            0xFFFFFF
        )
        context.method_27534(
            field_22793,
            class_2561.method_43469("screen.apsgadgets.bible.page", page + 1, PAGE_COUNT)
                .method_10852(class_2561.method_43470(" - "))
                .method_10852(class_2561.method_43471("screen.apsgadgets.bible.page.$page")),
            cx,
            field_22790 / 2 - 106,
            0xE8BE3C
        )
        context.method_27534(
            field_22793,
            class_2561.method_43471("screen.apsgadgets.bible.page.$page.desc"),
            cx,
            field_22790 / 2 - 95,
            0xAAAAAA
        )
        // Grey hint below the buttons.
        context.method_27534(
            field_22793,
            class_2561.method_43471("screen.apsgadgets.bible.scroll_hint"),
            cx,
            field_22790 / 2 + 108, 0x777777
        )
    }

    override fun method_25401(
        mouseX: Double,
        mouseY: Double,
        horizontalAmount: Double,
        verticalAmount: Double
    ): Boolean {
        // A negative vertical amount moves forward, so page 0 becomes 1. From page 2 it gives 3,
        // which is clamped back to 2, so newPage equals page and nothing is rebuilt.
        if (verticalAmount == 0.0) return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount)
        val newPage = (page + if (verticalAmount < 0) 1 else -1).coerceIn(0, PAGE_COUNT - 1)
        if (newPage != page) {
            page = newPage
            listPage = 0
            method_41843()
            // If field_22787 is null the sound is skipped, but the page has already changed.
            field_22787
                ?.method_1483()
                ?.method_4873(class_1109.method_4758(class_3417.field_17481, 1.0f))
        }
        // Consume the scroll even at the first or last page.
        return true
    }

    /** Slider over [LAG_MIN_SECONDS]-[LAG_MAX_SECONDS] seconds. */
    private class DurationSlider(
        x: Int, y: Int, width: Int, height: Int, initial: Int,
        private val onValueChanged: (Int) -> Unit,
    ) : class_357(
        x, y, width, height, class_2561.method_43473(),
        ((initial - LAG_MIN_SECONDS).toDouble() / (LAG_MAX_SECONDS - LAG_MIN_SECONDS))
            .coerceIn(0.0, 1.0),
    ) {
        /**
         * Maps field_22753 linearly onto 5..120 and rounds the result: 0.5 gives 5 + 115 * 0.5 =
         * 62.5, which rounds to 63. The default of 15 starts at (15 - 5) / 115 ≈ 0.087, which maps
         * back to exactly 15.
         */
        private fun seconds(): Int =
            (LAG_MIN_SECONDS + (LAG_MAX_SECONDS - LAG_MIN_SECONDS) * field_22753).roundToInt()

        /**
         * Sets the label from the starting value as soon as the slider is built.
         */
        init {
            method_25346()
        }

        override fun method_25346() {
            method_25355(class_2561.method_43469("screen.apsgadgets.bible.lag_duration", seconds()))
        }

        /**
         * Reports rounded seconds rather than the raw fraction, so lagSeconds holds a whole
         * number.
         */
        override fun method_25344() {
            onValueChanged(seconds())
        }
    }
}
