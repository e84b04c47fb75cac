/*
 * Asks for one line of text and sends it, trimmed, to the server as ScrollMessagePacket, then
 * closes. The Send button and Enter pressed while the field has focus both go through send();
 * Cancel closes without sending.
 */
package diax.apsgadgets.client.screen

import diax.apsgadgets.networking.ScrollMessagePacket

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_342
import net.minecraft.class_4185
import net.minecraft.class_437
import org.lwjgl.glfw.GLFW

/** Text prompt whose trimmed, non-empty input is sent to the server as a ScrollMessagePacket. */
class ScrollScreen : class_437(class_2561.method_43471("screen.apsgadgets.scroll.title")) {

    /**
     * Assigned in method_25426, before any key handling reads it.
     */
    private lateinit var field: class_342

    override fun method_25426() {
        val w = 240
        val x = field_22789 / 2 - w / 2
        val y = field_22790 / 2 - 10

        field = class_342(field_22793, x, y, w, 20, class_2561.method_43471("screen.apsgadgets.scroll.hint"))
        // Limits input to the packet's MAX_LENGTH characters.
        field.method_1880(ScrollMessagePacket.MAX_LENGTH)
        method_37063(field)
        method_48265(field)

        method_37063(
            class_4185.method_46430(class_2561.method_43471("screen.apsgadgets.scroll.send")) { send() }
                .method_46434(x, y + 28, w / 2 - 2, 20).method_46431()
        )
        method_37063(
            class_4185.method_46430(class_2561.method_43471("gui.cancel")) { method_25419() }
                .method_46434(x + w / 2 + 2, y + 28, w / 2 - 2, 20).method_46431()
        )
    }

    override fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        super.method_25394(context, mouseX, mouseY, delta)
        // Title at 52 above centre and hint at 30, both above the field placed at 10 above centre.
        context.method_27534(field_22793, field_22785, field_22789 / 2, field_22790 / 2 - 52, 0xFFFFFF)
        context.method_27534(
            field_22793, class_2561.method_43471("screen.apsgadgets.scroll.hint"), field_22789 / 2, field_22790 / 2 - 30, 0xAAAAAA
        )
    }

    override fun method_25404(keyCode: Int, scanCode: Int, modifiers: Int): Boolean {
        // The main and keypad Enter keys are treated alike.
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            // Only when the field has focus; otherwise the key falls through to the default
            // handling.
            if (field.method_25370()) {
                send()
                return true
            }
        }
        return super.method_25404(keyCode, scanCode, modifiers)
    }

    private fun send() {
        // Whitespace-only input sends nothing, but the screen still closes.
        val text = field.method_1882().trim()
        if (text.isNotEmpty()) ClientPlayNetworking.send(ScrollMessagePacket(text))
        method_25419()
    }
}
