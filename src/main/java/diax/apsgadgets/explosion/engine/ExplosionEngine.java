/*
 * Runs eligible explosions as a pipeline held in static state. start builds the block table and a
 * daemon ForkJoinPool. tryHandle accepts an explosion and routes submit either inline or through
 * server.execute. submit captures chunk and entity snapshots into an ExplosionJob, appends it to
 * JOBS and launches ExplosionComputation on the pool. tick later applies computed jobs within a
 * per-tick time budget. Completion is posted back with server.execute, so only the computation
 * itself runs on workers. start must precede tryHandle, and stop nulls the pool so later calls
 * decline.
 */
package diax.apsgadgets.explosion.engine;

import diax.apsgadgets.explosion.ApsExplosionEngine;
import diax.apsgadgets.explosion.config.EngineConfig;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ForkJoinWorkerThread;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

/**
 * Process-wide explosion engine: manages the worker pool, enqueues explosions, and
 * drains their application on the server thread.
 *
 * <h2>Data flow</h2>
 * <ol>
 *   <li>{@link #tryHandle} decides whether an explosion is taken over; submission
 *       always happens on the server thread.</li>
 *   <li>{@link #submit} snapshots the affected chunks and entities, builds an
 *       {@link ExplosionJob} and hands the computation to the worker pool.</li>
 *   <li>{@link #tick} applies finished jobs on the server thread, time-sliced to
 *       {@code maxApplyMillisPerTick}.</li>
 * </ol>
 */
public final class ExplosionEngine {

    private static final Logger LOGGER = ApsExplosionEngine.LOGGER;

    /** Jobs in submission order. */
    private static final ArrayDeque<ExplosionJob> JOBS = new ArrayDeque<>();

    // Written when the server starts/stops; read when submitting explosions.
    private static volatile ForkJoinPool pool;
    /**
     * Resolved worker count kept for workerThreads(); a plain static written only by start.
     */
    private static int threads;

    private ExplosionEngine() {
    }

    /** Starts the worker pool and builds the block table. */
    public static void start(MinecraftServer server) {
        EngineConfig cfg = EngineConfig.get();
        // The table must exist before any explosion is accepted, because tryHandle and submit
        // decline while BlockStateTable.get() is null.
        BlockStateTable.build();
        // Clears jobs left from an earlier run so queuedJobs and the maxQueuedJobs check start at
        // zero.
        JOBS.clear();
        int cores = Runtime.getRuntime().availableProcessors();
        // A positive workerThreads is used as is; otherwise half the cores, at least one. For
        // example, 8 cores give 4 and 1 core gives max(1, 0) = 1.
        threads = cfg.workerThreads > 0 ? cfg.workerThreads : Math.max(1, cores / 2);
        // The final true selects ForkJoinPool's asynchronous FIFO mode for forked tasks that are
        // never joined; uncaught worker errors are only logged.
        pool = new ForkJoinPool(
                threads,
                ipool -> {
                    ForkJoinWorkerThread t = ForkJoinPool.defaultForkJoinWorkerThreadFactory.newThread(ipool);
                    t.setName("APS-Explosion-Worker-" + t.getPoolIndex());
                    // Daemon workers do not keep the JVM alive if stop is never reached.
                    t.setDaemon(true);
                    // NORM_PRIORITY - 2 is 3, kept at least MIN_PRIORITY, so workers run below the
                    // default priority.
                    t.setPriority(Math.max(Thread.MIN_PRIORITY, Thread.NORM_PRIORITY - 2));
                    return t;
                },
                (thread, error) -> LOGGER.error("Uncaught exception in {}", thread.getName(), error),
                true);
        LOGGER.info("Explosion engine started with {} worker thread(s).", threads);
    }

    /** Stops the pool; unapplied jobs are dropped (their explosions deal no blocks). */
    public static void stop() {
        // The field is read into a local and nulled first, so tryHandle sees null and declines new
        // explosions while the old pool shuts down.
        ForkJoinPool p = pool;
        pool = null;
        JOBS.clear();
        if (p != null) {
            // shutdownNow interrupts running computations. The wait is bounded to two seconds, and
            // an interrupt during it is restored on the calling thread.
            p.shutdownNow();
            try {
                p.awaitTermination(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        LOGGER.info("Explosion engine stopped.");
    }

    /** Explosions currently queued or computing. */
    public static int queuedJobs() {
        // Counts a job from submit until tick removes it, so computed jobs still being applied
        // over several ticks are included.
        return JOBS.size();
    }

    /** Worker threads the pool was started with. */
    public static int workerThreads() {
        return threads;
    }

    // ======================================================================
    // Interception
    // ======================================================================

    /**
     * Tries to take over an explosion. Returns {@code true} when the engine handles its
     * blocks and entity effects; {@code false} when the explosion is not eligible and
     * should run normally.
     */
    public static boolean tryHandle(class_1927 explosion, class_3218 world,
            double x, double y, double z, float power, boolean createFire,
            class_1927.class_4179 type, @Nullable class_1297 source) {
        EngineConfig cfg = EngineConfig.get();
        // Only enabled, strong enough explosions not of type field_47331 are eligible; the rest
        // fall back to normal processing.
        if (!cfg.enabled
                || power < cfg.minPowerForEngine
                || type == class_1927.class_4179.field_47331) {
            return false;
        }
        // Read once so the pool checked here is the same one passed to submit, even if stop nulls
        // the field meanwhile.
        ForkJoinPool p = pool;
        BlockStateTable table = BlockStateTable.get();
        if (p == null || table == null) {
            return false;
        }
        MinecraftServer server = world.method_8503();
        if (server == null) {
            return false;
        }
        // Off the server thread, hand the submission over to it.
        if (server.method_18854()) {
            // Runs inline when method_18854() is true; otherwise the same submission is queued
            // with server.execute and runs later.
            submit(p, explosion, world, x, y, z, power, createFire, type, source);
        } else {
            server.execute(() -> submit(p, explosion, world, x, y, z, power, createFire, type, source));
        }
        // True only means the explosion was taken. submit can still drop it (table gone, pool shut
        // down, queue full, scheduling rejected), and then it breaks no blocks.
        return true;
    }

    private static void submit(ForkJoinPool p, class_1927 explosion, class_3218 world,
            double x, double y, double z, float power, boolean createFire,
            class_1927.class_4179 type, @Nullable class_1297 source) {
        EngineConfig cfg = EngineConfig.get();
        BlockStateTable table = BlockStateTable.get();
        // Re-checked because a submission queued through server.execute may run after stop or a
        // table reset.
        if (table == null || p.isShutdown()) {
            return;
        }
        // Backpressure: explosions beyond the queue limit are dropped and produce no blocks.
        if (JOBS.size() >= cfg.maxQueuedJobs) {
            LOGGER.warn("Explosion of power {} at ({}, {}, {}) dropped: {} explosions already queued (maxQueuedJobs).",
                    power, Math.round(x), Math.round(y), Math.round(z), JOBS.size());
            return;
        }
        // Start of the whole job; ExplosionJob measures compute time from here, so it includes
        // snapshotting and queue wait.
        long t0 = System.nanoTime();

        // Radius scales with power, at least 1 and at most maxRadius. With radiusPerPower 2 and
        // maxRadius 64, power 4 gives radius 8.
        float radius = Math.min(cfg.maxRadius, Math.max(1.0f, power * cfg.radiusPerPower));
        // A ray carrying exactly power through open space reaches zero at the radius: decay 4 / 8
        // = 0.5, and 4 - 0.5 * 8 = 0.
        float decay = power / radius;
        float core = Math.min(cfg.coreRadius, radius);
        // destroy is false only for type field_40878, and fire below also requires destroy.
        boolean destroy = type != class_1927.class_4179.field_40878;
        float entityRadius = radius * cfg.entityRadiusMultiplier;

        // Snapshot the working set: chunks near the blast + entities in the damage sphere.
        ChunkGrid grid = ChunkGrid.capture(world, x, z, radius);
        EntitySnapshot snapshot = EntitySnapshot.capture(
                world, explosion, source, x, y, z, entityRadius, cfg.maxAffectedEntities);

        class_1282 damageSource = world.method_48963().method_48807(explosion);
        // One seed per explosion drives both per-ray power variation and outer jitter, so the
        // marks follow from this value and the snapshots.
        long seed = world.method_8409().method_43055();
        BlastParams params = new BlastParams(
                x, y, z, power, radius, decay, core,
                cfg.coreRaySpacing, cfg.maxCoreRays, cfg.outerJitter,
                destroy, entityRadius, cfg.entityDamageMultiplier, seed);

        class_5321<class_1937> worldKey = world.method_27983();
        boolean igniteFire = createFire && destroy;
        ExplosionJob job = new ExplosionJob(worldKey, params, grid, snapshot, damageSource, igniteFire, t0);
        // Queued before computation starts, so tick sees jobs in submission order and the queue
        // limit counts this job at once.
        JOBS.add(job);
        MinecraftServer server = world.method_8503();
        try {
            // whenComplete may run on a worker; it only posts onComputed through server.execute,
            // whether err is null or not.
            ExplosionComputation
                    .run(p, grid, params, snapshot, table)
                    .whenComplete((v, err) -> server.execute(() -> job.onComputed(err)));
        } catch (RuntimeException e) {
            // A rejected submission must not crash the caller: the blocks of this
            // explosion are simply dropped.
            LOGGER.error("Could not schedule explosion computation", e);
            // Left in the queue, the job would never be computed, so tick would skip it forever
            // and it would keep counting toward maxQueuedJobs.
            JOBS.remove(job);
        }
    }

    // ======================================================================
    // Application (server thread)
    // ======================================================================

    /**
     * Applies finished jobs, time-sliced: at most {@code maxApplyMillisPerTick} of work
     * per tick, spread over as many ticks as needed. Failed jobs and jobs whose world is
     * gone are discarded; fully applied jobs leave the queue.
     */
    public static void tick(MinecraftServer server) {
        if (JOBS.isEmpty()) {
            return;
        }
        // One deadline is shared by all jobs this tick; maxApplyMillisPerTick 2.5 gives 2,500,000
        // ns.
        long deadline = System.nanoTime() + (long) (EngineConfig.get().maxApplyMillisPerTick * 1_000_000.0);
        Iterator<ExplosionJob> it = JOBS.iterator();
        while (it.hasNext()) {
            ExplosionJob job = it.next();
            // Uncomputed jobs are skipped without blocking computed ones behind them, so
            // application order can differ from submission order.
            if (!job.isComputed()) {
                continue;
            }
            if (job.hasFailed()) {
                LOGGER.error("Explosion computation failed; explosion discarded.", job.failure());
                it.remove();
                continue;
            }
            class_3218 world = server.method_3847(job.worldKey());
            if (world == null) {
                it.remove(); // dimension unloaded
                continue;
            }
            try {
                // apply returns false when it stopped on a budget; the job stays queued and
                // resumes next tick.
                if (job.apply(world, deadline)) {
                    it.remove();
                }
            } catch (Exception e) {
                LOGGER.error("Applying explosion failed; explosion discarded.", e);
                it.remove();
            }
            // Checked after each job, so the first computed job always gets an apply call. A job
            // that stopped on its block budget alone lets the next job run.
            if (System.nanoTime() >= deadline) {
                return;
            }
        }
    }
}
