/*
 * Client-side cache of Cobblemon Minior entities keyed by variant, tied to one world at a time.
 * get builds a Pokemon with the variant's form and core colour, forces its recomputed aspects,
 * adding fallback colour aspects when none mention the colour, and wraps it in a PokemonEntity.
 * face sets every rotation field, and render draws the entity through the entity render
 * dispatcher. Errors from building in get and from render both go through fail, which shares the
 * retry deadline and failure count, empties the cache and caps error logging. Reflection reaches
 * Cobblemon members, and when one is missing the code logs a warning and carries on without it.
 */
package diax.apsgadgets.client

import com.cobblemon.mod.common.api.pokemon.PokemonProperties
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.cobblemon.mod.common.pokemon.FormData
import com.cobblemon.mod.common.pokemon.Pokemon

import diax.apsgadgets.ApsGadgets
import diax.apsgadgets.entity.MiniorForms

import net.minecraft.class_156
import net.minecraft.class_1937
import net.minecraft.class_2940
import net.minecraft.class_310
import net.minecraft.class_4587
import net.minecraft.class_4597

/**
 * Builds and caches detached Cobblemon Minior entities, one per variant, for rendering.
 *
 * Built lazily; a failure clears the cache and is retried after a short delay instead of
 * crashing.
 */
object MiniorPuppets {
    /**
     * Keyed by variant number; the entries belong to puppetWorld only.
     */
    private val puppets = HashMap<Int, PokemonEntity>()

    /** The world the cached puppets belong to; the cache is cleared if the world changes. */
    private var puppetWorld: class_1937? = null

    /** Time in milliseconds before which we do not retry creating a puppet after a failure. */
    private var retryAtMs: Long = 0

    /**
     * Counts every failure and is never reset, not even on a world change, so logging stops for
     * good after the fifth one.
     */
    private var failures: Int = 0

    /** How long to wait before retrying a puppet that failed to build or render. */
    private const val RETRY_MS = 5000L

    /** Stop logging failures after this many. */
    private const val MAX_LOGGED_FAILURES = 5

    /** Cobblemon's ASPECTS tracked data, read reflectively, for re-applying the stored aspects. */
    private val aspectsKey: class_2940<Any>? = try {
        // ASPECTS is read as a static field, hence the null receiver passed to get.
        val field = PokemonEntity::class.java.getDeclaredField("ASPECTS")
        field.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        field.get(null) as? class_2940<Any>
    } catch (t: Throwable) {
        ApsGadgets.LOGGER.warn("Could not find Cobblemon's ASPECTS tracked data; Minior colours may not apply", t)
        null
    }

    /** Asks the live Pokemon to recompute which aspects it should display. */
    private fun refreshAspects(pokemon: Pokemon) {
        try {
            // Matches the public updateAspects with no parameters; if none exists, the invoke is
            // skipped.
            Pokemon::class.java.methods
                .firstOrNull { it.name == "updateAspects" && it.parameterCount == 0 }
                ?.invoke(pokemon)
        } catch (t: Throwable) {
            ApsGadgets.LOGGER.warn("Could not refresh the Minior puppet's aspects", t)
        }
    }

    /** Cobblemon's computed species features, for logging. */
    private fun readFeatures(pokemon: Pokemon): String =
        try {
            Pokemon::class.java.getMethod("getFeatures").invoke(pokemon).toString()
        } catch (_: Throwable) {
            "unavailable"
        }

    private fun readAspects(pokemon: Pokemon): Set<String> =
        try {
            (Pokemon::class.java.getMethod("getAspects").invoke(pokemon) as? Collection<*>)
                ?.filterIsInstance<String>()
                ?.toSet()
                ?: emptySet()
        } catch (t: Throwable) {
            ApsGadgets.LOGGER.warn("Could not read the Minior puppet's aspects", t)
            emptySet()
        }

    private fun applyAspects(entity: PokemonEntity, aspects: Set<String>) {
        // Without the reflected key, nothing is written to the entity.
        val key = aspectsKey ?: return
        try {
            entity.method_5841().method_12778(key, aspects)
        } catch (t: Throwable) {
            ApsGadgets.LOGGER.warn("Could not apply aspects {} to the Minior puppet", aspects, t)
        }
    }

    /**
     * Returns the cached Minior puppet for [variant], building it on first use. Returns null
     * while a failed build is waiting to be retried, or if building fails.
     */
    fun get(world: class_1937, variant: Int): PokemonEntity? {
        // Identity comparison: a different world instance empties the cache and cancels any
        // pending retry wait.
        if (puppetWorld !== world) {
            puppets.clear()
            puppetWorld = world
            retryAtMs = 0L
        }
        // A cached puppet is returned before the retry check; fail empties the cache, so this
        // cannot hand back a puppet that failed.
        puppets[variant]?.let { return it }
        // For 5000 ms after the last failure, every uncached request returns null without trying.
        if (class_156.method_658() < retryAtMs) return null
        return try {
            // error throws, and the catch below turns that into a failure with a retry.
            val species = PokemonSpecies.getByName("minior")
                ?: error(
                    "Minior is unavailable in the synced Cobblemon species registry; " +
                        "both server and client need Cobblemon 1.8.2 or newer",
                )
            val pokemon = Pokemon()
            pokemon.species = species

            // A variant with no form of its own falls back to the species' standard form.
            val form: FormData = MiniorForms.formForVariant(variant) ?: species.standardForm
            val selectedColor = MiniorForms.colorForVariant(variant)
            if (selectedColor != null) {
                // The colour is applied as a property string; for a colour "red" the text parsed
                // is "minior core_color=red".
                PokemonProperties
                    .parse("minior core_color=$selectedColor")
                    .apply(pokemon)
            }
            pokemon.form = form
            // Clear forced aspects so Cobblemon recomputes them before they are forced below.
            pokemon.forcedAspects = emptySet()
            refreshAspects(pokemon)

            var aspectsToForce = readAspects(pokemon)
            // Case-insensitive substring check: with colour "red", the set {"red-core"} passes,
            // while a set with nothing containing "red" gets the three candidate names added.
            if (selectedColor != null && aspectsToForce.none { it.contains(selectedColor, ignoreCase = true) }) {
                ApsGadgets.LOGGER.warn(
                    "Minior puppet {} has no colour aspect after recompute: {}",
                    selectedColor,
                    aspectsToForce,
                )
                aspectsToForce += listOf(
                    "$selectedColor-core",
                    "core_color-$selectedColor",
                    selectedColor,
                )
            }
            // Forced only after recomputing, so the forced set includes both the recomputed
            // aspects and any fallback colour names.
            pokemon.forcedAspects = aspectsToForce

            val puppet = PokemonEntity(world, pokemon)
            // Also writes the aspects into the entity's tracked data, so the entity carries them
            // directly and not only through the Pokemon.
            applyAspects(puppet, aspectsToForce)
            ApsGadgets.LOGGER.info(
                "Minior puppet variant={} color={} form='{}' aspects={} features={} height={}",
                variant,
                selectedColor,
                form.name,
                aspectsToForce,
                readFeatures(pokemon),
                puppet.method_17682(),
            )
            // Cached only after every step has succeeded, so a failed build leaves no entry.
            puppets[variant] = puppet
            puppet
        } catch (t: Throwable) {
            fail("create the Cobblemon Minior model", t)
            null
        }
    }

    /** Sets the puppet's view, body and head rotation to [yaw], with no pitch. */
    fun face(puppet: PokemonEntity, yaw: Float) {
        puppet.method_36456(yaw)
        // Current and previous values are set alike, so interpolating with tickDelta shows no turn
        // between frames.
        puppet.field_5982 = yaw
        puppet.method_36457(0.0f)
        puppet.field_6004 = 0.0f
        puppet.field_6283 = yaw
        puppet.field_6220 = yaw
        puppet.field_6241 = yaw
        puppet.field_6259 = yaw
    }

    /**
     * Renders the puppet at the matrix origin through Minecraft's entity render dispatcher.
     * Returns false instead of throwing if rendering fails.
     */
    fun render(
        puppet: PokemonEntity,
        tickDelta: Float,
        matrices: class_4587,
        vertexConsumers: class_4597,
        light: Int,
    ): Boolean =
        try {
            // Age comes from the clock in milliseconds: dividing by 50 gives 20 steps per second,
            // plus 10000, so 1,000,000 ms gives 30000.
            puppet.field_6012 = (class_156.method_658() / 50L).toInt() + 10000
            // Drawn at zero offset with zero yaw, so the caller's matrices alone decide where it
            // appears and which way it faces.
            class_310.method_1551().method_1561().method_3954(
                puppet, 0.0, 0.0, 0.0, 0.0f, tickDelta, matrices, vertexConsumers, light,
            )
            true
        } catch (t: Throwable) {
            fail("render the Cobblemon Minior model", t)
            false
        }

    private fun fail(what: String, t: Throwable) {
        failures++
        retryAtMs = class_156.method_658() + RETRY_MS
        // Clearing drops every cached puppet, even ones that rendered fine, so all of them are
        // rebuilt after the wait.
        puppets.clear()
        // Only the first five failures are logged; later ones still delay retries and clear the
        // cache.
        if (failures <= MAX_LOGGED_FAILURES) {
            ApsGadgets.LOGGER.error("Could not {} (retrying in a few seconds)", what, t)
        }
    }
}
