package diax.apsgadgets.explosion.engine;

/**
 * Immutable parameters of a single blast, kept as plain data so that all worker-thread
 * computation works without touching live game objects.
 */
public record BlastParams(
        double x,
        double y,
        double z,
        float power,
        float radius,        // outer destruction radius (blocks)
        float decay,
        float coreRadius,    // radius of the exactly ray-cast core
        float coreSpacing,   // target spacing between core ray endpoints
        int maxCoreRays,
        float outerJitter,
        boolean destroyBlocks,
        float entityRadius,
        float damageMultiplier,
        long seed
) {
}
