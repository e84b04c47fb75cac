/*
 * Holds one explosion's snapshots, computation result and apply progress, and turns the computed
 * marks into world changes. onComputed records success or failure. apply is then called once per
 * tick with a shared deadline. On its first call it damages and pushes the snapshotted entities;
 * after that it replays the grid's marked positions batch by batch, nearest chunk first. Progress
 * lives in batchIndex and in each ChunkBatch's own cursor, so an interrupted batch continues where
 * it stopped, and logSummary runs once when the last batch finishes.
 */
package diax.apsgadgets.explosion.engine;

import diax.apsgadgets.explosion.ApsExplosionEngine;
import diax.apsgadgets.explosion.config.EngineConfig;

import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2743;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4770;
import net.minecraft.class_5321;

/**
 * One explosion's work: the snapshot/computation results plus apply-phase progress.
 * Instances are created on the server thread, computed on worker threads (results
 * written through {@link ChunkGrid} marks), and applied on the server thread in
 * time-sliced bites.
 */
final class ExplosionJob {

    /**
     * Shared replacement state written over every removed block.
     */
    private static final class_2680 AIR = class_2246.field_10124.method_9564();

    /** Block update flags for removals beyond the neighbor-update radius. */
    private static final int FLAGS_FAR = 50;

    private final class_5321<class_1937> worldKey;
    private final BlastParams params;
    private final ChunkGrid grid;
    private final EntitySnapshot entities;
    private final class_1282 damageSource;
    private final boolean createFire;
    /**
     * Taken when submit started, so computeNanos spans snapshotting, pool queueing and the hop
     * back through server.execute.
     */
    private final long submittedNanos;

    // Computation state (written by the completion callback on the server thread).
    private boolean computed;
    /**
     * Null on success; any non-null value makes tick discard the job before apply is called.
     */
    private Throwable failure;
    private long computeNanos;

    // Apply-phase state (server thread only).
    private boolean entitiesApplied;
    /**
     * Built lazily on the first apply call, which tick makes only after the computation has
     * completed.
     */
    private List<ChunkBatch> ordered;
    /**
     * Index of the batch being worked on; advanced only after a batch is fully drained or
     * discarded.
     */
    private int batchIndex;
    private int applyTicks;
    private long applyNanos;
    private long removedBlocks;
    // Removals performed during the current apply call; capped by maxBlocksPerTick.
    private int blocksThisTick;

    ExplosionJob(class_5321<class_1937> worldKey, BlastParams params, ChunkGrid grid,
            EntitySnapshot entities, class_1282 damageSource, boolean createFire, long submittedNanos) {
        this.worldKey = worldKey;
        this.params = params;
        this.grid = grid;
        this.entities = entities;
        this.damageSource = damageSource;
        this.createFire = createFire;
        this.submittedNanos = submittedNanos;
    }

    class_5321<class_1937> worldKey() {
        return worldKey;
    }

    boolean isComputed() {
        return computed;
    }

    boolean hasFailed() {
        return failure != null;
    }

    Throwable failure() {
        return failure;
    }

    /** Completion callback (runs on the server thread via {@code server.execute}). */
    void onComputed(Throwable error) {
        // Stored before computed is set; tick checks isComputed before hasFailed.
        this.failure = error;
        this.computed = true;
        this.computeNanos = System.nanoTime() - submittedNanos;
    }

    /**
     * Applies as much as the time and block budgets allow: entity damage/knockback first,
     * then blocks chunk batch by chunk batch, nearest the blast center first. Returns true
     * once everything is applied.
     */
    boolean apply(class_3218 world, long deadlineNanos) {
        long start = System.nanoTime();
        // Counts calls, one per tick the job gets time, and is used only in the summary.
        applyTicks++;
        // The block budget is per job per call. When a job stops on maxBlocksPerTick, tick may
        // move on, and the next job starts again from zero.
        blocksThisTick = 0;
        if (!entitiesApplied) {
            // The flag is set first so entities are damaged at most once across all apply calls.
            entitiesApplied = true;
            applyEntities(world);
        }
        if (ordered == null) {
            ordered = grid.collectBatches();
            for (ChunkBatch b : ordered) {
                // Uses the chunk's XZ centre, so chunkX 1 gives 16 + 8 = 24. Y is ignored, so
                // batches are ordered by horizontal distance only.
                double bx = (b.chunkX << 4) + 8.0 - params.x();
                double bz = (b.chunkZ << 4) + 8.0 - params.z();
                b.setDistanceSq(bx * bx + bz * bz);
            }
            ordered.sort(Comparator.comparingDouble(ChunkBatch::distanceSq));
        }
        class_2338.class_2339 pos = new class_2338.class_2339();
        while (batchIndex < ordered.size()) {
            // batchIndex stays on a batch that stopped part-way, and its remaining positions come
            // from the same batch next call.
            if (!applyBatch(world, ordered.get(batchIndex), pos, deadlineNanos)) {
                break; // budget reached mid-batch
            }
            batchIndex++;
            // Reaching the deadline after a full batch also ends this call.
            if (System.nanoTime() >= deadlineNanos) {
                break;
            }
        }
        applyNanos += System.nanoTime() - start;
        // An empty batch list is done on the first call.
        boolean done = batchIndex >= ordered.size();
        if (done) {
            logSummary(world);
        }
        return done;
    }

    /**
     * Runs one batch's removals. Returns false when the time or block budget was reached
     * mid-batch (the caller yields and resumes here next tick).
     */
    private boolean applyBatch(class_3218 world, ChunkBatch batch, class_2338.class_2339 pos,
            long deadline) {
        // Without the table, live states can't be checked, so the batch is discarded and counted
        // as finished.
        BlockStateTable table = BlockStateTable.get();
        if (table == null) {
            batch.discard();
            return true;
        }
        // Batches whose chunk is not loaded are skipped.
        class_2818 chunk = world.method_14178().method_21730(batch.chunkX, batch.chunkZ);
        if (chunk == null) {
            batch.discard();
            return true;
        }
        EngineConfig cfg = EngineConfig.get();
        // Radii are squared once per batch to compare with squared distances; a
        // neighborUpdateRadius of 0 sends every removal to FLAGS_FAR.
        double r2Neighbor = sq(cfg.neighborUpdateRadius);
        double r2Fire = sq(cfg.fireRadius);
        int maxBlocks = cfg.maxBlocksPerTick;
        int bottomY = world.method_31607();
        int baseX = batch.chunkX << 4;
        int baseZ = batch.chunkZ << 4;
        int counter = 0;
        for (;;) {
            // Checked before taking a position, so no position is consumed without being applied.
            if (blocksThisTick >= maxBlocks) {
                return false;
            }
            // A negative value ends the batch; otherwise the value is section << 12 | y << 8 | z
            // << 4 | x within the chunk. Example: section 2, y 3, z 5, x 1 give 8192 + 768 + 80 +
            // 1 = 9041, so with bottomY -64 the block is (baseX + 1, -29, baseZ + 5).
            int packed = batch.nextPacked();
            if (packed < 0) {
                return true;
            }
            int section = packed >>> 12;
            int bit = packed & 0xFFF;
            int x = baseX + (bit & 15);
            int z = baseZ + ((bit >> 4) & 15);
            int y = bottomY + (section << 4) + (bit >> 8);
            pos.method_10103(x, y, z);

            class_2680 state = chunk.method_8320(pos);
            int id = table.idOf(state);
            // Re-check the live state: passable or indestructible blocks are never written.
            if (table.isPassable(id) || table.isIndestructible(id)) {
                // nanoTime is read only every 16th position. Skipped positions count too, so long
                // runs of unchanged blocks still respect the deadline.
                if ((++counter & 15) == 0 && System.nanoTime() >= deadline) {
                    return false;
                }
                continue;
            }
            // The squared distance from the block centre to the blast centre selects the update
            // flags and fire eligibility.
            double dx = x + 0.5 - params.x();
            double dy = y + 0.5 - params.y();
            double dz = z + 0.5 - params.z();
            double d2 = dx * dx + dy * dy + dz * dz;
            removeBlock(world, pos, state, d2, r2Neighbor, r2Fire);
            removedBlocks++;
            blocksThisTick++;
            if ((++counter & 15) == 0 && System.nanoTime() >= deadline) {
                return false;
            }
        }
    }

    private void removeBlock(class_3218 world, class_2338.class_2339 pos, class_2680 state,
            double d2, double r2Neighbor, double r2Fire) {
        if (state.method_31709()) {
            // remove the block entity before replacing the block
            world.method_8544(pos);
        }
        // Blocks within the neighbor-update radius use different update flags than far ones.
        int flags = (r2Neighbor > 0.0 && d2 <= r2Neighbor) ? 35 : FLAGS_FAR;
        world.method_8652(pos, AIR, flags);
        // Fire needs createFire, which submit sets only when destroy holds, plus d2 within
        // fireRadius. The world is re-read at pos after the write above.
        if (createFire && d2 <= r2Fire && world.method_8409().method_43048(3) == 0
                && world.method_8320(pos).method_26215()) {
            class_2338 below = pos.method_10074();
            if (world.method_8320(below).method_26212(world, below)) {
                world.method_8652(pos, class_4770.method_24416(world, pos), 3);
            }
        }
    }

    private void applyEntities(class_3218 world) {
        int n = entities.count();
        for (int i = 0; i < n; i++) {
            class_1297 entity = entities.entities[i];
            float damage = entities.damage[i];
            // Entities already removed, with no damage, in another world since the snapshot, or in
            // null slots are skipped.
            if (entity == null || damage <= 0.0f || entity.method_31481() || entity.method_37908() != world) {
                continue;
            }
            try {
                entity.method_5643(damageSource, damage);
                // An entity removed by the damage gets no knockback.
                if (entity.method_31481()) {
                    continue;
                }
                boolean immuneToKnockback = entity instanceof class_1657 player
                        && (player.method_7325() || (player.method_7337() && player.method_31549().field_7479));
                if (!immuneToKnockback) {
                    // Knockback is added to the current velocity rather than replacing it.
                    class_243 v = entity.method_18798();
                    entity.method_18799(v.method_1031(
                            entities.knockX[i], entities.knockY[i], entities.knockZ[i]));
                    if (entity instanceof class_3222 sp && sp.field_13987 != null) {
                        // send the new velocity to the player's client
                        sp.field_13987.method_14364(new class_2743(sp));
                    }
                }
            } catch (Exception e) {
                // A throwing effect must not lose the other entities
                ApsExplosionEngine.LOGGER.warn("Failed to apply explosion effect to {}", entity, e);
            }
        }
    }

    private void logSummary(class_3218 world) {
        // The queued count is the grid's marks; the removed count is lower when live states became
        // passable or indestructible or chunks were unloaded.
        ApsExplosionEngine.LOGGER.info(
                "Explosion power {} (radius {}) at ({}, {}, {}) in {}: {} blocks queued, {} removed, {} entities, "
                        + "compute {} ms (off-thread), applied over {} ticks ({} ms server thread).",
                params.power(), params.radius(),
                Math.round(params.x()), Math.round(params.y()), Math.round(params.z()),
                worldKey.method_29177(),
                grid.markedCount(), removedBlocks, entities.count(),
                computeNanos / 1_000_000,
                applyTicks, applyNanos / 1_000_000);
    }

    /**
     * Widens before multiplying so the square is in double precision.
     */
    private static double sq(float v) {
        return (double) v * v;
    }
}
