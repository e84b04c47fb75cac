/*
 * Lists the online players known to the client connection, sorted by name without regard to case
 * and shown seven per page; picking one sends SelectPlayerPacket with `mode` and that player's
 * UUID, then closes. Paging changes `page` and rebuilds all widgets through method_41843, which
 * lays out the current slice again.
 */
package diax.apsgadgets.client.screen

import diax.apsgadgets.networking.SelectPlayerPacket

import java.util.UUID

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_4185
import net.minecraft.class_437

/** Paged list of online players; picking one sends a SelectPlayerPacket with this screen's mode. */
class PlayerSelectScreen(private val mode: Int, titleKey: String) : class_437(class_2561.method_43471(titleKey)) {

    /**
     * Read once when the screen is built; with no connection the list is empty, and players who
     * join later are not shown.
     */
    private val players: List<Pair<String, UUID>> = run {
        class_310.method_1551().method_1562()
            ?.method_2880()
            ?.map { it.method_2966().name to it.method_2966().id }
            ?.sortedBy { it.first.lowercase() }
            ?: emptyList()
    }

    private var page = 0

    override fun method_25426() {
        val w = 200
        val h = 20
        val x = field_22789 / 2 - w / 2
        val top = field_22790 / 2 - 100

        val start = page * PER_PAGE
        // Page 1 drops the first 7 entries and shows entries 7 through 13, with buttons 22 pixels
        // apart.
        players.drop(start).take(PER_PAGE).forEachIndexed { i, (name, uuid) ->
            method_37063(
                class_4185.method_46430(class_2561.method_43470(name)) { choose(uuid) }
                    .method_46434(x, top + i * 22, w, h).method_46431()
            )
        }

        // Placed below a full page even when this page is shorter: top + 7 * 22 + 6 = top + 160.
        val navY = top + PER_PAGE * 22 + 6
        method_37063(
            class_4185.method_46430(class_2561.method_43470("<")) { page--; method_41843() }
                .method_46434(x, navY, 40, h).method_46431().apply { this.field_22763 = page > 0 }
        )
        method_37063(
            class_4185.method_46430(class_2561.method_43470(">")) { page++; method_41843() }
                .method_46434(x + w - 40, navY, 40, h).method_46431().apply { this.field_22763 = start + PER_PAGE < players.size }
        )
        method_37063(
            class_4185.method_46430(class_2561.method_43471("gui.cancel")) { method_25419() }
                .method_46434(x + 45, navY, w - 90, h).method_46431()
        )
    }

    override fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        super.method_25394(context, mouseX, mouseY, delta)
        context.method_27534(field_22793, field_22785, field_22789 / 2, field_22790 / 2 - 118, 0xFFFFFF)
    }

    private fun choose(id: UUID) {
        ClientPlayNetworking.send(SelectPlayerPacket(mode, id))
        method_25419()
    }

    companion object {
        private const val PER_PAGE = 7
    }
}
