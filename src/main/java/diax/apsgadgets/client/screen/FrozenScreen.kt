package diax.apsgadgets.client.screen

import diax.apsgadgets.client.BibleClientEffects
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_433
import net.minecraft.class_437
import org.lwjgl.glfw.GLFW

/**
 * The frozen player's screen: swallows input, does not close on Escape, draws no background
 * and renders the client effects overlay.
 */
class FrozenScreen : class_437(class_2561.method_43473()) {
    override fun method_25422() = false
    override fun method_25421() = false

    /**
     * Left empty so the world stays visible behind the overlay.
     */
    override fun method_25420(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {}

    override fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        super.method_25394(context, mouseX, mouseY, delta)
        BibleClientEffects.renderOverlay(context)
    }

    /**
     * Escape is handled here instead of by the default close path. Every key returns true, so none
     * reach the game and the screen stays open.
     */
    override fun method_25404(keyCode: Int, scanCode: Int, modifiers: Int): Boolean {
        // Escape opens the game menu; every key is swallowed.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) field_22787?.method_1507(class_433(true))
        return true
    }

    /**
     * Typed characters are consumed as well, like every other input.
     */
    override fun method_25400(chr: Char, modifiers: Int) = true

    /**
     * Clicks and scrolls are consumed too, so no widget or game action receives them.
     */
    override fun method_25402(mouseX: Double, mouseY: Double, button: Int) = true

    override fun method_25401(
        mouseX: Double, mouseY: Double, horizontalAmount: Double, verticalAmount: Double
    ) = true
}
