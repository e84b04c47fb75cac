/*
 * Defines an item that only users passing ModRules.isAdmin can use. For anyone else, the server
 * side sends a translated refusal message and the use fails. For an admin, the client side opens
 * the sacred text screen through ClientHooks and the use succeeds. Its tooltip adds one translated
 * line with two formatting styles.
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

class SacredTextItem(settings: class_1792.class_1793) : class_1792(settings) {

    override fun method_7836(world: class_1937, user: class_1657, hand: class_1268): class_1271<class_1799> {
        val stack = user.method_5998(hand)
        // The admin check runs on client and server alike. The refusal is sent only from the
        // server side, so it is shown once.
        if (!ModRules.isAdmin(user)) {
            if (!world.field_9236) {
                user.method_7353(class_2561.method_43471("message.apsgadgets.sacred.not_admin"), true)
            }
            return class_1271.method_22431(stack)
        }
        if (world.field_9236) {
            ClientHooks.openSacredTextScreen.run()
        }
        return class_1271.method_22428(stack)
    }

    override fun method_7851(
        stack: class_1799,
        context: class_1792.class_9635,
        tooltip: MutableList<class_2561>,
        type: class_1836,
    ) {
        tooltip.add(
            class_2561.method_43471("item.apsgadgets.sacred_text.tooltip")
                .method_27695(class_124.field_1080, class_124.field_1056),
        )
    }
}
