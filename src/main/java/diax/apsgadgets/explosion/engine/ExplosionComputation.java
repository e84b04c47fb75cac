package diax.apsgadgets.explosion.engine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * Runs one {@link BlastParams} snapshot through the worker pool and returns a future that completes
 * once the dense {@link ChunkGrid} state captured alongside it is fully marked and the entity
 * snapshot is fully populated.
 */
final class ExplosionComputation {

    private static final int RAYS_PER_TASK = 2048;
    private static final int CELLS_PER_TASK = 4;
    private static final int ENTITIES_PER_TASK = 64;

    private ExplosionComputation() {
    }

    static CompletableFuture<Void> run(Executor pool, ChunkGrid grid, BlastParams p,
            EntitySnapshot entities, BlockStateTable table) {
        List<CompletableFuture<Void>> tasks = new ArrayList<>();

        if (p.destroyBlocks()) {
            // Rays are split into ranges of 2048. Example: 5000 rays give [0,2048), [2048,4096)
            // and [4096,5000).
            int total = RayCaster.rayCount(p);
            for (int from = 0; from < total; from += RAYS_PER_TASK) {
                // Copied into effectively final locals so the lambdas can capture them.
                int start = from;
                int end = Math.min(total, from + RAYS_PER_TASK);
                tasks.add(CompletableFuture.runAsync(
                        () -> RayCaster.castCoreRays(grid, table, p, start, end, total), pool));
            }

            // Only add shell tasks when the carve actually extends beyond the core.
            if (p.radius() > p.coreRadius()) {
                int cells = grid.cellCount();
                for (int from = 0; from < cells; from += CELLS_PER_TASK) {
                    int start = from;
                    int end = Math.min(cells, from + CELLS_PER_TASK);
                    tasks.add(CompletableFuture.runAsync(() -> {
                        for (int cell = start; cell < end; cell++) {
                            // Skipping unloaded cells is only an optimisation; nothing could be
                            // marked in them anyway.
                            if (grid.isLoaded(cell)) {
                                RayCaster.processOuterCell(grid, table, p, cell);
                            }
                        }
                    }, pool));
                }
            }
        }

        int count = entities.count();
        // Entity tasks are added even when blocks are not destroyed; they only read the grid.
        for (int from = 0; from < count; from += ENTITIES_PER_TASK) {
            int start = from;
            int end = Math.min(count, from + ENTITIES_PER_TASK);
            tasks.add(CompletableFuture.runAsync(() -> entities.compute(grid, table, p, start, end), pool));
        }

        // With no work, an already completed future is returned.
        if (tasks.isEmpty()) {
            return CompletableFuture.completedFuture(null);
        }
        // Completes only after every task finishes, and completes exceptionally if any of them
        // throws.
        return CompletableFuture.allOf(tasks.toArray(new CompletableFuture[0]));
    }
}
