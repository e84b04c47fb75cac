package diax.apsgadgets.networking

/**
 * Every tunable of the Minior staff, as synced by a player and read back on the server.
 */
data class MiniorConfig(
    val size: Float = DEFAULT_SIZE,
    val speed: Float = DEFAULT_SPEED,
    val radius: Float = DEFAULT_RADIUS,
    val blockDamage: Boolean = true,
    val spawnMinior: Boolean = false,
    val cooldown: Float = DEFAULT_COOLDOWN,
) {
    /** Coerces every field into its legal range; NaN and infinite values fall back to the default. */
    fun sanitized(): MiniorConfig = MiniorConfig(
        size = size.clean(SIZE_MIN, SIZE_MAX, DEFAULT_SIZE),
        speed = speed.clean(SPEED_MIN, SPEED_MAX, DEFAULT_SPEED),
        radius = radius.clean(RADIUS_MIN, RADIUS_MAX, DEFAULT_RADIUS),
        blockDamage = blockDamage,
        spawnMinior = spawnMinior,
        cooldown = cooldown.clean(COOLDOWN_MIN, COOLDOWN_MAX, DEFAULT_COOLDOWN),
    )

    companion object {
        const val SIZE_MIN = 0f
        const val SIZE_MAX = 16f
        const val DEFAULT_SIZE = 1f

        const val SPEED_MIN = 0f
        const val SPEED_MAX = 10f
        const val DEFAULT_SPEED = 1f

        const val RADIUS_MIN = 0f
        const val RADIUS_MAX = 500f
        const val DEFAULT_RADIUS = 3f

        const val COOLDOWN_MIN = 0f
        const val COOLDOWN_MAX = 10f
        const val DEFAULT_COOLDOWN = 0f

        // One shared instance is returned for every player who has never synced. Sharing it is
        // fine because every field is a read-only val.
        val DEFAULT = MiniorConfig()

        // NaN is tested first because coerceIn would let NaN through unchanged. For example, 20f
        // becomes 16f and an infinite size becomes 1f rather than 16f.
        private fun Float.clean(min: Float, max: Float, fallback: Float): Float =
            if (isNaN() || isInfinite()) fallback else coerceIn(min, max)
    }
}
