package diax.apsgadgets.explosion.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * User-tunable settings for the APS Explosion Engine, persisted as JSON in the Fabric config
 * directory ({@code config/aps_explosionengine.json}). The file is created with defaults on first
 * launch and re-written on load so newly added options show up automatically.
 *
 * <p>All numeric fields are clamped on load to keep the engine stable against typos / corruption.
 * Fields are written by Gson directly, so they are public and named exactly like the JSON keys —
 * do not rename them without updating existing config files.</p>
 */
public final class EngineConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger("APS Explosion Engine/Config");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Volatile so a reload on any thread publishes the fully sanitized object; readers should call
     * get() once and keep that reference.
     */
    private static volatile EngineConfig current = new EngineConfig();

    // -------- General --------

    /** Master switch for the engine. */
    public boolean enabled = true;

    /** Explosions with power at or above this value are routed through the async engine. */
    public float minPowerForEngine = 16f;

    /** Absolute cap on block-destruction radius in blocks (guards against absurd power values). */
    public float maxRadius = 500f;

    /** Radius contributed per unit of explosion power. */
    public float radiusPerPower = 1f;

    // -------- Exact core ray-cast --------

    /** Radius (in blocks) of the exhaustively ray-cast core. */
    public float coreRadius = 48f;

    /** Target spacing between core ray endpoints, in blocks (smaller = more rays = more precise). */
    public float coreRaySpacing = 0.9f;

    /** Hard cap on core rays per explosion; the spacing is widened to respect this cap. */
    public int maxCoreRays = 400_000;

    /**
     * Fraction of a block by which outer-shell rays may be jittered to hide the geodesic pattern.
     * 0 = perfect sphere.
     */
    public float outerJitter = 0.15f;

    // -------- Performance --------

    /** Parallel worker threads for ray casting / damage calc. 0 = auto. */
    public int workerThreads = 0;

    /** Time budget per server tick for writing blocks back to the world (ms). */
    public float maxApplyMillisPerTick = 6f;

    /** Per-tick limit on block writes. */
    public int maxBlocksPerTick = 2500;

    /** Radius (blocks) within which neighbouring block updates fire after an explosion. 0 = off. */
    public float neighborUpdateRadius = 0f;

    /** Fire radius in blocks. 0 = off. */
    public float fireRadius = 0f;

    // -------- Entities --------

    /** Multiplier applied to the entity-damage radius. */
    public float entityRadiusMultiplier = 1f;

    /** Damage multiplier applied to the entity-damage formula. */
    public float entityDamageMultiplier = 1f;

    /** Hard cap on entities damaged per explosion. */
    public int maxAffectedEntities = 4096;

    // -------- Stability --------

    /** Max number of explosions allowed to queue. */
    public int maxQueuedJobs = 16;

    public static EngineConfig get() {
        return current;
    }

    public static void load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve("aps_explosionengine.json");
        // Start from defaults: a missing, unreadable or empty file leaves these values in place.
        EngineConfig loaded = new EngineConfig();
        boolean readFailed = false;

        if (Files.isRegularFile(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                EngineConfig parsed = GSON.fromJson(reader, EngineConfig.class);
                // Gson returns null for an empty file. Keys absent from the JSON keep the field
                // defaults because Gson builds through the no-arg constructor.
                if (parsed != null) {
                    loaded = parsed;
                }
            } catch (Exception e) {
                LOGGER.error("Failed to read {}; using defaults.", path, e);
                readFailed = true;
            }
        }

        // Runs even after a read failure, so what is written and published is always in range.
        loaded.sanitize();

        // Rewrite so newly introduced options get written with their default value and a
        // hand-edited file with an out-of-range value is corrected; a file that failed to read is
        // kept as it is, so the user's other settings survive.
        if (!readFailed) {
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(loaded, writer);
            } catch (IOException e) {
                LOGGER.warn("Could not write config {}", path, e);
            }
        }

        // A failed write still publishes the sanitized values for this run.
        current = loaded;
    }

    private void sanitize() {
        maxRadius = clamp(maxRadius, 8f, 2000f);
        radiusPerPower = clamp(radiusPerPower, 0.1f, 100f);
        minPowerForEngine = clamp(minPowerForEngine, 1f, 100_000f);

        // maxRadius must be clamped first: this and the other radius clamps use it as their upper
        // bound. Example: maxRadius 10000 becomes 2000, then coreRadius 3000 becomes 2000.
        coreRadius = clamp(coreRadius, 4f, maxRadius);
        coreRaySpacing = clamp(coreRaySpacing, 0.4f, 4f);
        maxCoreRays = Math.max(1000, Math.min(maxCoreRays, 4_000_000));
        outerJitter = clamp(outerJitter, 0f, 0.9f);

        workerThreads = Math.max(0, Math.min(workerThreads, 64));
        maxApplyMillisPerTick = clamp(maxApplyMillisPerTick, 1f, 45f);
        neighborUpdateRadius = clamp(neighborUpdateRadius, 0f, maxRadius);
        maxBlocksPerTick = Math.max(100, Math.min(maxBlocksPerTick, 1_000_000));
        fireRadius = clamp(fireRadius, 0f, maxRadius);

        entityRadiusMultiplier = clamp(entityRadiusMultiplier, 0f, 4f);
        entityDamageMultiplier = clamp(entityDamageMultiplier, 0f, 100f);
        maxAffectedEntities = Math.max(0, Math.min(maxAffectedEntities, 100_000));

        maxQueuedJobs = Math.max(1, Math.min(maxQueuedJobs, 256));
    }

    private static float clamp(float v, float lo, float hi) {
        // Math.max and Math.min pass NaN through, so NaN is mapped to the lower bound explicitly;
        // infinities clamp to the bounds.
        return Float.isNaN(v) ? lo : Math.max(lo, Math.min(hi, v));
    }
}
