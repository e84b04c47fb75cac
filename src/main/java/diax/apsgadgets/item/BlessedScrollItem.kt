/*
 * An item whose use runs ClientHooks.openScrollScreen for any player on the client side only, and
 * whose tooltip adds two translated, styled lines.
 */
package diax.apsgadgets.item

import net.minecraft.class_124
import net.minecraft.class_1268
import net.minecraft.class_1271
import net.minecraft.class_1657
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1836
import net.minecraft.class_1937
import net.minecraft.class_2561

/** Свиток: на клиенте открывает экран свитка через [ClientHooks.openScrollScreen]. */
class BlessedScrollItem(settings: class_1792.class_1793) : class_1792(settings) {

    override fun method_7836(world: class_1937, user: class_1657, hand: class_1268): class_1271<class_1799> {
        val stack = user.method_5998(hand)
        // The server side does nothing here, the hook does nothing until the client replaces it,
        // and the held stack is returned on both sides.
        if (world.field_9236) ClientHooks.openScrollScreen.run()
        return class_1271.method_22428(stack)
    }

    override fun method_7851(
        stack: class_1799,
        context: class_1792.class_9635,
        tooltip: MutableList<class_2561>,
        type: class_1836,
    ) {
        // Both lines share field_1056 as their second format but use different first formats.
        tooltip.add(
            class_2561.method_43471("item.apsgadgets.blessed_scroll.tooltip.1")
                .method_27695(class_124.field_1080, class_124.field_1056),
        )
        tooltip.add(
            class_2561.method_43471("item.apsgadgets.blessed_scroll.tooltip.2")
                .method_27695(class_124.field_1079, class_124.field_1056),
        )
    }
}
