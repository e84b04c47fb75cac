/*
 * An item that opens a client screen for the player ModRules.isDiax accepts, while for everyone
 * else the server starts BibleSequences. Both branches of use return method_22428 with the held
 * stack, and the tooltip adds two translated lines.
 */
package diax.apsgadgets.item

import diax.apsgadgets.bible.BibleSequences
import net.minecraft.class_124
import net.minecraft.class_1268
import net.minecraft.class_1271
import net.minecraft.class_1657
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1836
import net.minecraft.class_1937
import net.minecraft.class_2561
import net.minecraft.class_3222

/** Библия: открыть экран может только [ModRules.isDiax]; для остальных
 *  сервер запускает последовательности [BibleSequences]. */
class BibleItem(settings: class_1792.class_1793) : class_1792(settings) {

    /**
     * A non-owner on the client gets nothing. On the server the punish message appears only when
     * startAll returns true, and for the owner only the client runs the hook.
     */
    override fun method_7836(world: class_1937, user: class_1657, hand: class_1268): class_1271<class_1799> {
        val stack = user.method_5998(hand)
        if (!ModRules.isDiax(user)) {
            // Сообщение показывается, только если последовательности запущены.
            if (!world.field_9236 && user is class_3222 && BibleSequences.startAll(user)) {
                user.method_7353(class_2561.method_43471("message.apsgadgets.bible.punish"), true)
            }
            return class_1271.method_22428(stack)
        }
        if (world.field_9236) ClientHooks.openBibleScreen.run()
        return class_1271.method_22428(stack)
    }

    override fun method_7851(
        stack: class_1799,
        context: class_1792.class_9635,
        tooltip: MutableList<class_2561>,
        type: class_1836,
    ) {
        // The first line gets two formats and the second line gets one.
        tooltip.add(class_2561.method_43471("item.apsgadgets.bible.tooltip").method_27695(class_124.field_1080, class_124.field_1056))
        tooltip.add(
            class_2561.method_43471("item.apsgadgets.bible.tooltip.pages").method_27692(class_124.field_1063),
        )
    }
}
