package diax.apsgadgets.explosion.engine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.LongAdder;

import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_2826;
import net.minecraft.class_3215;
import net.minecraft.class_3218;

/**
 * Dense, read-only capture of the loaded chunk sections overlapping an explosion's destruction
 * area. Workers read block states straight out of the captured {@link class_2826} arrays, so ray
 * casting never touches the chunk manager, never synchronizes, and never locks a chunk.
 *
 * <p>Positions to change are recorded through {@link #mark} into per-chunk {@link ChunkBatch} bit
 * sets.</p>
 */
public final class ChunkGrid {

    public final int minChunkX;
    public final int minChunkZ;
    public final int width;
    public final int depth;
    public final int bottomY;
    public final int topY;
    public final int sectionCount;

    private final class_2826[][] sections; // [cellIndex][sectionIndex], null == not loaded at capture
    private final AtomicReferenceArray<ChunkBatch> batches;
    private final LongAdder marked = new LongAdder();

    private ChunkGrid(int minChunkX, int minChunkZ, int width, int depth, int bottomY, int topY) {
        this.minChunkX = minChunkX;
        this.minChunkZ = minChunkZ;
        this.width = width;
        this.depth = depth;
        this.bottomY = bottomY;
        this.topY = topY;
        // Example: bottomY -64 and topY 320 give 384 / 16 = 24 sections.
        this.sectionCount = (topY - bottomY) >> 4;
        this.sections = new class_2826[width * depth][];
        this.batches = new AtomicReferenceArray<>(width * depth);
    }

    /** Captures every loaded chunk that can contain a destroyable block within {@code radius}. */
    public static ChunkGrid capture(class_3218 world, double centerX, double centerZ, double radius) {
        // Flooring before the arithmetic shift rounds negative coordinates down: -0.5 gives -1,
        // which is chunk -1. Example: centre 0 and radius 48 give chunks -3..3, width 7.
        int minCx = (int) Math.floor(centerX - radius) >> 4;
        int maxCx = (int) Math.floor(centerX + radius) >> 4;
        int minCz = (int) Math.floor(centerZ - radius) >> 4;
        int maxCz = (int) Math.floor(centerZ + radius) >> 4;

        ChunkGrid grid = new ChunkGrid(minCx, minCz, maxCx - minCx + 1, maxCz - minCz + 1,
                world.method_31607(), world.method_31600());
        class_3215 manager = world.method_14178();
        double r2 = radius * radius;

        for (int cz = minCz; cz <= maxCz; cz++) {
            for (int cx = minCx; cx <= maxCx; cx++) {
                // Skip chunk columns that do not intersect the spherical destruction area at all.
                double x0 = cx << 4, z0 = cz << 4;
                // Nearest point of the column's 16x16 square to the centre in XZ; if even that
                // lies beyond the radius, no block in the column is in range.
                double nx = centerX - Math.max(x0, Math.min(centerX, x0 + 16.0));
                double nz = centerZ - Math.max(z0, Math.min(centerZ, z0 + 16.0));
                if (nx * nx + nz * nz > r2) {
                    continue;
                }
                // A null chunk leaves the cell null, and every read in that cell then returns -1.
                class_2818 chunk = manager.method_21730(cx, cz);
                if (chunk != null) {
                    grid.sections[(cz - minCz) * grid.width + (cx - minCx)] = chunk.method_12006();
                }
            }
        }
        return grid;
    }

    public int cellCount() {
        return sections.length;
    }

    public boolean isLoaded(int cell) {
        return sections[cell] != null;
    }

    public class_2826[] sectionsOf(int cell) {
        return sections[cell];
    }

    public int cellChunkX(int cell) {
        return minChunkX + (cell % width);
    }

    public int cellChunkZ(int cell) {
        return minChunkZ + (cell / width);
    }

    private int cellIndex(int chunkX, int chunkZ) {
        int gx = chunkX - minChunkX;
        int gz = chunkZ - minChunkZ;
        // OR-ing the two offsets detects a negative value in either one with a single sign test.
        if ((gx | gz) < 0 || gx >= width || gz >= depth) {
            return -1;
        }
        return gz * width + gx;
    }

    /**
     * Block state id of the captured snapshot; returns -1 for uncaptured space, which the table
     * treats as indestructible so rays stop cleanly at the edge of the loaded world.
     */
    public int idAt(int x, int y, int z, BlockStateTable table) {
        if (y < bottomY || y >= topY) {
            return -1;
        }
        int cell = cellIndex(x >> 4, z >> 4);
        if (cell < 0) {
            return -1;
        }
        class_2826[] column = sections[cell];
        if (column == null) {
            return -1;
        }
        int sectionIndex = (y - bottomY) >> 4;
        // Guards against a column array shorter than this grid's world height.
        if (sectionIndex >= column.length) {
            return -1;
        }
        class_2826 section = column[sectionIndex];
        // A null section, or one for which method_38292 is true, reads as air with no state
        // lookup.
        if (section == null || section.method_38292()) {
            return table.airId();
        }
        // Masking with 15 also works for negative coordinates: -1 & 15 is 15.
        class_2680 state = section.method_12254(x & 15, y & 15, z & 15);
        return table.idOf(state);
    }

    /** Marks a position for block writing; no-op for positions outside loaded chunks. */
    public void mark(int x, int y, int z) {
        int cell = cellIndex(x >> 4, z >> 4);
        // Positions outside captured columns or outside world height are dropped silently, so
        // markedCount counts only writable positions.
        if (cell < 0 || sections[cell] == null) {
            return;
        }
        int sectionIndex = (y - bottomY) >> 4;
        if (sectionIndex < 0 || sectionIndex >= sectionCount) {
            return;
        }
        markInCell(cell, sectionIndex, x & 15, y & 15, z & 15);
    }

    /** Marks a position known to lie inside a captured cell. */
    public void markInCell(int cell, int section, int localX, int localY, int localZ) {
        ChunkBatch batch = batches.get(cell);
        if (batch == null) {
            ChunkBatch fresh = new ChunkBatch(cellChunkX(cell), cellChunkZ(cell), sectionCount);
            // Same race pattern as the sections in ChunkBatch: the losing thread adopts the batch
            // that was installed first.
            ChunkBatch witness = batches.compareAndExchange(cell, null, fresh);
            batch = witness == null ? fresh : witness;
        }
        // Counted only when the bit was newly set, so overlapping rays that hit the same block
        // count it once.
        if (batch.set(section, localX, localY, localZ)) {
            marked.increment();
        }
    }

    public long markedCount() {
        return marked.sum();
    }

    /**
     * Returned in cell order. This is a plain scan, so call it after the computation future
     * completes or a batch being created may be missed.
     */
    public List<ChunkBatch> collectBatches() {
        List<ChunkBatch> out = new ArrayList<>();
        for (int i = 0; i < batches.length(); i++) {
            ChunkBatch batch = batches.get(i);
            if (batch != null) {
                out.add(batch);
            }
        }
        return out;
    }
}
