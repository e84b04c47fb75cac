/*
 * Maps a display variant number to a Minior colour and form: variant 0 or below is the shell, and
 * positive variants wrap through the seven colours. formForVariant matches the colour against form
 * names and aspects, while cycleVariant and randomVariant produce the variant numbers used for
 * display.
 */
package diax.apsgadgets.entity

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies
import com.cobblemon.mod.common.pokemon.FormData
import kotlin.math.floor
import net.minecraft.class_5819

/**
 * Resolves Minior form data for display variants: `0` (or less) is the meteor shell, `1..7` are the
 * cores in [CORE_COLORS] order. Cores are matched by their colour against the form's name or
 * aspects.
 */
object MiniorForms {

    /** Default ticks each colour is shown for in [cycleVariant]. */
    const val TICKS_PER_FORM = 3f

    /** The 7 core colour words, in cycle order. Variant `v` (1..7) is element `v − 1`. */
    val CORE_COLORS = listOf("red", "orange", "yellow", "green", "blue", "indigo", "violet")

    private fun species() = PokemonSpecies.getByName("minior")
    private fun allForms() = species()?.forms ?: emptyList()

    private fun isShell(form: FormData) = form.name.contains("meteor", ignoreCase = true)

    /**
     * The core colour word for [variant]: `null` for `0` and below (the shell), otherwise the colour
     * at `variant − 1`, wrapping around [CORE_COLORS].
     */
    fun colorForVariant(variant: Int): String? = when {
        variant <= 0 -> null
        else -> CORE_COLORS[(variant - 1).mod(CORE_COLORS.size)]
    }

    /**
     * Resolve the [FormData] for Minior [variant] (`0` or less = the shell, otherwise the matching
     * core colour). Core forms are matched to the colour by the form's name or one of its
     * [FormData.aspects]; without a match the first core form is used, then the standard form.
     * Returns null if the species hasn't loaded.
     */
    fun formForVariant(variant: Int): FormData? {
        val species = species() ?: return null
        val forms = species.forms
        // For the shell, the first form whose name contains meteor is used, or else the standard
        // form.
        if (variant <= 0) return forms.firstOrNull { isShell(it) } ?: species.standardForm
        val color = colorForVariant(variant)
        val cores = forms.filterNot(::isShell)
        // The name or aspect match ignores case, and a colour matching several forms takes the
        // first in species order.
        return cores.firstOrNull { f ->
            color != null && (f.name.contains(color, ignoreCase = true) ||
                f.aspects.any { it.contains(color, ignoreCase = true) })
        } ?: cores.firstOrNull() ?: species.standardForm
    }

    /**
     * Core variant to display `ageTicks` after cycling started from [base], stepping through
     * `1..7` every [ticksPerForm] and wrapping back to 1.
     */
    fun cycleVariant(base: Int, ageTicks: Float, ticksPerForm: Float = TICKS_PER_FORM): Int {
        val n = CORE_COLORS.size
        val advance = floor(ageTicks / ticksPerForm).toInt()
        // The double modulo keeps negative sums in range: base 0 at age −1 gives advance −1, then
        // (−1 % 7 + 7) % 7 = 6, which is variant 7. Base 0 at age 7.5 with 3 ticks per form gives
        // advance 2, which is variant 3.
        return (((base.coerceAtLeast(0) + advance) % n) + n) % n + 1
    }

    /** A random display variant for a freshly-built projectile — the Meteor shell (0) or a core (1..7). */
    fun randomVariant(random: class_5819): Int = random.method_43048(CORE_COLORS.size + 1)
}
