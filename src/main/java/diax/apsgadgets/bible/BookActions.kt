/*
 * Handles the book and scroll requests that arrive on the server. onSelect either hands off to
 * onSelectEveryone or resolves a single online target, then branches on the packet mode; each
 * branch checks the sender's rights and held item before acting. onScroll relays trimmed text to
 * the online player named scroll_keeper, limited by a per-UUID cooldown kept in lastScroll, which
 * forget clears.
 */
package diax.apsgadgets.bible

import diax.apsgadgets.item.BibleItem
import diax.apsgadgets.item.BlessedScrollItem
import diax.apsgadgets.item.ModRules
import diax.apsgadgets.item.SacredTextItem
import diax.apsgadgets.networking.ScrollMessagePacket
import diax.apsgadgets.networking.SelectPlayerPacket

import java.util.UUID

import net.minecraft.class_1657
import net.minecraft.class_1792
import net.minecraft.class_1934
import net.minecraft.class_2561
import net.minecraft.class_3222
import net.minecraft.class_3417
import net.minecraft.class_3419

/** Server-side handlers for the book packets. Each handler re-checks that the
 *  sender holds the matching item in either hand before doing anything. */
object BookActions {

    /** Milliseconds between blessed scrolls, per player. */
    private const val SCROLL_COOLDOWN_MS = 3_000L

    /**
     * Maps a sender UUID to the wall-clock millis of their last accepted scroll; entries stay
     * until forget removes them.
     */
    private val lastScroll = HashMap<UUID, Long>()

    /**
     * Checks the items in two stacks read from the player, and passes if either one is an instance
     * of the given class, so subclasses also count.
     */
    private fun holds(player: class_1657, type: Class<out class_1792>): Boolean =
        type.isInstance(player.method_6047().method_7909()) ||
            type.isInstance(player.method_6079().method_7909())

    // ── player select ───────────────────────────────────────────────────────

    fun onSelect(sender: class_3222, packet: SelectPlayerPacket) {
        val server = sender.field_13995 ?: return
        // EVERYONE is checked before any player lookup, so this path never produces the offline
        // message.
        if (packet.target == SelectPlayerPacket.EVERYONE) {
            onSelectEveryone(sender, packet)
            return
        }
        // The offline message key depends on the mode: the sacred text uses a generic key, and the
        // other modes use the bible-specific one.
        val target = server.method_3760().method_14602(packet.target) ?: run {
            val key = if (packet.mode == SelectPlayerPacket.MODE_SACRED_TEXT) "message.apsgadgets.target_offline"
                      else "message.apsgadgets.bible.target_offline"
            sender.method_7353(class_2561.method_43471(key), true)
            return
        }

        // A mode that matches no branch does nothing and sends no reply; the rights and item
        // checks come after the offline lookup, so any sender can get the offline message.
        when (packet.mode) {
            SelectPlayerPacket.MODE_BIBLE -> {
                if (!ModRules.isDiax(sender)) return
                if (!holds(sender, BibleItem::class.java)) return
                // A false return from start is reported with the busy key, and nothing else
                // happens.
                if (BibleSequences.start(target)) {
                    sender.method_7353(
                        class_2561.method_43469("message.apsgadgets.bible.started", target.method_7334().name),
                        true,
                    )
                } else {
                    sender.method_7353(
                        class_2561.method_43469("message.apsgadgets.bible.busy", target.method_7334().name),
                        true,
                    )
                }
            }

            SelectPlayerPacket.MODE_SACRED_TEXT -> {
                if (!ModRules.isAdmin(sender)) return
                if (!holds(sender, SacredTextItem::class.java)) return
                // A target whose mode is not field_9215 only gets the sender a not_survival
                // message, with no damage applied.
                if (target.field_13974.method_14257() != class_1934.field_9215) {
                    sender.method_7353(
                        class_2561.method_43469("message.apsgadgets.sacred.not_survival", target.method_7334().name),
                        true,
                    )
                    return
                }
                // Applies Float.MAX_VALUE damage from a source built from the target's own world.
                target.method_5643(target.method_51469().method_48963().method_51847(), Float.MAX_VALUE)
                sender.method_7353(
                    class_2561.method_43469("message.apsgadgets.sacred.done", target.method_7334().name),
                    true,
                )
            }

            SelectPlayerPacket.MODE_BIBLE_LAG -> {
                if (!ModRules.isDiax(sender)) return
                if (!holds(sender, BibleItem::class.java)) return
                // Clamps the requested amount to 1..300, so 0 becomes 1 and 1000 becomes 300;
                // LagSessions.start clamps again.
                val seconds = packet.amount.coerceIn(LagSessions.MIN_SECONDS, LagSessions.MAX_SECONDS)
                LagSessions.start(target, seconds)
                sender.method_7353(
                    class_2561.method_43469("message.apsgadgets.bible.lag_started",
                        target.method_7334().name, seconds),
                    true,
                )
            }
        }
    }

    /** Applies the selected mode to every online player except the sender. */
    private fun onSelectEveryone(sender: class_3222, packet: SelectPlayerPacket) {
        if (!ModRules.isDiax(sender)) return
        if (!holds(sender, BibleItem::class.java)) return
        val server = sender.field_13995 ?: return
        // Matching on UUID leaves the sender out, so a sender who is alone online gets the nobody
        // message.
        val targets = server.method_3760().method_14571().filter { it.method_5667() != sender.method_5667() }
        if (targets.isEmpty()) {
            sender.method_7353(class_2561.method_43471("message.apsgadgets.bible.nobody"), true)
            return
        }
        // MODE_SACRED_TEXT falls into else here, so it is never applied to everyone.
        when (packet.mode) {
            SelectPlayerPacket.MODE_BIBLE -> {
                // Only successful starts are counted: with 5 targets, 2 of them busy, the message
                // reports 3.
                val started = targets.count { BibleSequences.start(it) }
                sender.method_7353(
                    class_2561.method_43469("message.apsgadgets.bible.started_all", started), true)
            }
            SelectPlayerPacket.MODE_BIBLE_LAG -> {
                val seconds = packet.amount.coerceIn(LagSessions.MIN_SECONDS, LagSessions.MAX_SECONDS)
                // LagSessions.start overwrites any running session for that UUID, so every target
                // is restarted and targets.size is an exact count.
                targets.forEach { LagSessions.start(it, seconds) }
                sender.method_7353(
                    class_2561.method_43469("message.apsgadgets.bible.lag_started_all", targets.size, seconds),
                    true,
                )
            }
            else -> return
        }
    }

    // ── blessed scroll ──────────────────────────────────────────────────────

    fun onScroll(sender: class_3222, packet: ScrollMessagePacket) {
        if (!holds(sender, BlessedScrollItem::class.java)) return
        // Trimming comes before truncation, so input made only of whitespace is dropped, while
        // truncated text may still end in spaces.
        val text = packet.message.trim().take(ScrollMessagePacket.MAX_LENGTH)
        if (text.isEmpty()) return

        val now = System.currentTimeMillis()
        val last = lastScroll[sender.method_5667()]
        // A second scroll that comes less than 3000 ms after the first is dropped with no reply:
        // one at t=0 blocks t=2999 but allows t=3000.
        if (last != null && now - last < SCROLL_COOLDOWN_MS) return
        // The time is stored before the recipient lookup, so a scroll that finds nobody online
        // still starts the cooldown.
        lastScroll[sender.method_5667()] = now

        val server = sender.field_13995 ?: return
        // The recipient is looked up by the fixed name scroll_keeper on every call.
        val diax = server.method_3760().method_14566("scroll_keeper")
        if (diax == null) {
            sender.method_7353(class_2561.method_43471("message.apsgadgets.scroll.silent"), true)
            return
        }
        diax.method_7353(
            class_2561.method_43469("message.apsgadgets.scroll.received", sender.method_7334().name, text),
            false,
        )
        diax.method_17356(class_3417.field_14627, class_3419.field_15248, 1f, 0.6f)
        sender.method_7353(class_2561.method_43471("message.apsgadgets.scroll.sent"), true)
    }

    /**
     * Removing the entry lifts the cooldown for that UUID at once.
     */
    fun forget(player: UUID) {
        lastScroll.remove(player)
    }
}
