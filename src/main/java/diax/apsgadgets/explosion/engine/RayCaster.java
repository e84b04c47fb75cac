/*
 * Fills a ChunkGrid's marks with the blocks an explosion destroys, in two independent passes that
 * callers run per work unit. castCoreRays sends Fibonacci-sphere rays from the centre through
 * traverse. traverse steps cell by cell, subtracts decay plus block cost per unit length and marks
 * destructible blocks. processOuterCell handles one chunk column: it measures horizontal shielding
 * with a non-marking traverse, then scans each XZ column up and down with sweepColumn, leaving
 * blocks inside the core to the rays. Power variation comes from unitHash and smoothNoise keyed by
 * the blast seed, so equal seeds and snapshots give equal marks.
 */
package diax.apsgadgets.explosion.engine;

import net.minecraft.class_2680;
import net.minecraft.class_2826;

/**
 * The marking logic of a blast: DDA rays from the center for the core, and per-column
 * radial scanlines for the outer shell. Runs on worker threads; touches only the
 * {@link ChunkGrid} snapshots.
 *
 * <p>Energy along a ray drops by {@code decay} per block of length, plus
 * {@code resistance + 0.3} per block of length inside non-passable blocks.
 */
final class RayCaster {

    /** Golden angle for the Fibonacci sphere (uniform direction coverage). */
    private static final double GOLDEN_ANGLE = Math.PI * (3.0 - Math.sqrt(5.0));

    /** Vanilla's ray-march step length. */
    private static final float VANILLA_STEP = 0.3f;

    /** Shortest in-block segment of a ray that may mark the block. */
    private static final double MIN_MARK_SEGMENT = 0.05;

    private static final float RAY_OVERLAP = 3.0f;

    private RayCaster() {
    }

    /** Core ray length: three blocks past the core radius, never beyond the blast radius. */
    private static double rayLength(BlastParams p) {
        // coreRadius 4 with radius 10 gives 7; with radius 5 it gives 5. Core rays can therefore
        // run a little into the shell, where sweepColumn also marks.
        return Math.min(p.coreRadius() + 3.0, p.radius());
    }

    /** Ray count for the core sphere. */
    static int rayCount(BlastParams p) {
        // Neighbouring rays land about coreSpacing apart on the core sphere. coreRadius 4 and
        // spacing 1 give ceil(201.06) = 202 rays, clamped to maxCoreRays but never below 64, even
        // if maxCoreRays is smaller.
        double surface = 4.0 * Math.PI * p.coreRadius() * p.coreRadius();
        double spacing = p.coreSpacing();
        long n = (long) Math.ceil(surface / (spacing * spacing));
        return (int) Math.max(64L, Math.min(n, p.maxCoreRays()));
    }

    /** Emits core rays {@code [from, to)} of {@code total} from the blast center. */
    static void castCoreRays(ChunkGrid grid, BlockStateTable table, BlastParams p,
            int from, int to, int total) {
        // Rays are independent, so [0, total) can be split into ranges across workers; every range
        // must use the same total for the directions to line up.
        for (int i = from; i < to; i++) {
            // Fibonacci sphere: deterministic, near-uniform
            double dy = 1.0 - 2.0 * (i + 0.5) / total;
            double r = Math.sqrt(Math.max(0.0, 1.0 - dy * dy));
            double phi = GOLDEN_ANGLE * i;
            double dx = Math.cos(phi) * r;
            double dz = Math.sin(phi) * r;

            // each ray gets between 70% and 130% of the blast power
            float energy = p.power() * (0.7f + 0.6f * unitHash(p.seed(), i));
            boolean mark = true;
            traverse(grid, table, p.x(), p.y(), p.z(), dx, dy, dz,
                    rayLength(p), energy, p.decay(), mark);
        }
    }

    /**
     * Amanatides & Woo DDA along one ray; returns the energy remaining when the ray
     * stopped (0 when it was absorbed). With {@code mark} set, destructible blocks the
     * ray enters with energy left are marked in the grid.
     */
    static float traverse(ChunkGrid grid, BlockStateTable table,
            double ox, double oy, double oz, double dx, double dy, double dz,
            double maxT, float energy, float decay, boolean mark) {
        // The ray starts in the cell containing the origin.
        int x = (int) Math.floor(ox);
        int y = (int) Math.floor(oy);
        int z = (int) Math.floor(oz);
        int stepX = dx > 0 ? 1 : -1;
        int stepY = dy > 0 ? 1 : -1;
        int stepZ = dz > 0 ? 1 : -1;
        // inv is the ray length needed to cross one cell along that axis; an axis with zero
        // direction never steps.
        double invX = dx != 0 ? 1.0 / Math.abs(dx) : Double.POSITIVE_INFINITY;
        double invY = dy != 0 ? 1.0 / Math.abs(dy) : Double.POSITIVE_INFINITY;
        double invZ = dz != 0 ? 1.0 / Math.abs(dz) : Double.POSITIVE_INFINITY;
        // tMax is the ray length to the first boundary on each axis: origin x 10.25 with dx 0.5
        // gives (11 - 10.25) * 2 = 1.5.
        double tMaxX = dx > 0 ? (x + 1 - ox) * invX : dx < 0 ? (ox - x) * invX : Double.POSITIVE_INFINITY;
        double tMaxY = dy > 0 ? (y + 1 - oy) * invY : dy < 0 ? (oy - y) * invY : Double.POSITIVE_INFINITY;
        double tMaxZ = dz > 0 ? (z + 1 - oz) * invZ : dz < 0 ? (oz - z) * invZ : Double.POSITIVE_INFINITY;
        double tPrev = 0.0;
        for (;;) {
            double tNext = Math.min(tMaxX, Math.min(tMaxY, tMaxZ));
            // The final segment is cut at maxT, so only the part of the last cell within range is
            // charged.
            boolean last = tNext >= maxT;
            if (last) {
                tNext = maxT;
            }
            // dt is the ray length inside the current cell; zero-length segments from corner
            // crossings are not charged.
            double dt = tNext - tPrev;
            int id = grid.idAt(x, y, z, table);
            if (id < 0) {
                // outside the snapshot: a marking ray stops here, a visibility ray
                // passes through without losing energy
                if (mark) {
                    return energy;
                }
            } else if (dt > 0.0) {
                boolean passable = table.isPassable(id);
                // Passable cells cost only decay; solid cells add the step cost plus resistance
                // per unit length.
                float cost = passable ? 0.0f : VANILLA_STEP + table.resistance(id);
                float perLength = decay + cost;
                if (mark && !passable && dt >= MIN_MARK_SEGMENT) {
                    // mark when energy is left after the first step into the block;
                    // the lower bound skips segments that barely clip a block corner
                    float entry = energy - (float) Math.min(dt, VANILLA_STEP) * perLength;
                    if (entry > 0.0f && !table.isIndestructible(id)) {
                        grid.mark(x, y, z);
                    }
                }
                energy -= (float) dt * perLength;
                if (energy <= 0.0f) {
                    return 0.0f; // absorbed
                }
            }
            if (last) {
                // reached maxT with energy left
                return energy;
            }
            // Steps across the nearest boundary, breaking ties X before Y before Z.
            if (tMaxX <= tMaxY && tMaxX <= tMaxZ) {
                x += stepX; tPrev = tMaxX; tMaxX += invX;
            } else if (tMaxY <= tMaxZ) {
                y += stepY; tPrev = tMaxY; tMaxY += invY;
            } else {
                z += stepZ; tPrev = tMaxZ; tMaxZ += invZ;
            }
        }
    }

    /**
     * Shell sweep of one outer cell: for every column within the radius, a horizontal
     * visibility ray from the center gives the shielding up to the column, then the
     * column is scanned up and down from the blast center's level.
     */
    static void processOuterCell(ChunkGrid grid, BlockStateTable table, BlastParams p, int cell) {
        class_2826[] column = grid.sectionsOf(cell);
        if (column == null) {
            return; // not captured
        }
        int minX = grid.cellChunkX(cell) << 4;
        int minZ = grid.cellChunkZ(cell) << 4;
        double r2 = (double) p.radius() * p.radius();
        // Offset from the centre to the nearest point of the 16x16 cell footprint, found by
        // clamping the centre into it; it is zero when the centre lies inside.
        double nx = p.x() - Math.max(minX, Math.min(p.x(), minX + 16.0));
        double nz = p.z() - Math.max(minZ, Math.min(p.z(), minZ + 16.0));
        if (nx * nx + nz * nz >= r2) {
            return; // the whole cell column lies beyond the radius
        }
        // scanlines start at the blast center's level, clamped to the world height
        int startY = Math.max(grid.bottomY, Math.min(grid.topY - 1, (int) Math.floor(p.y())));
        for (int lz = 0; lz < 16; lz++) {
            int wz = minZ + lz;
            double ddz = wz + 0.5 - p.z();
            for (int lx = 0; lx < 16; lx++) {
                int wx = minX + lx;
                double ddx = wx + 0.5 - p.x();
                double h2 = ddx * ddx + ddz * ddz;
                if (h2 >= r2) {
                    continue;
                }
                // per-column power variation from smooth noise in XZ
                float jitter = 1.0f + p.outerJitter() * (2.0f * smoothNoise(p.seed(), wx, wz) - 1.0f);
                float e0 = p.power() * jitter;
                double h = Math.sqrt(h2);
                // Columns that decay alone already exhausts are skipped before the costlier
                // shielding ray.
                if (e0 - p.decay() * (float) h <= 0.0f) {
                    continue;
                }
                // shielding along the horizontal line from the center to the column,
                // measured with a visibility ray of huge energy and no decay
                float shield0 = 0.0f;
                // A column through the centre itself has no horizontal path and so no shielding.
                if (h > 1.0e-3) {
                    // With decay 0 the visibility ray loses only block costs, so big - left sums
                    // (0.3 + resistance) * length through solid cells on the line, and cells
                    // outside the snapshot add nothing. If shielding exceeds big, traverse returns
                    // 0 and shield0 equals big.
                    float big = 100_000.0f;
                    float left = traverse(grid, table, p.x(), p.y(), p.z(),
                            ddx / h, 0.0, ddz / h, h, big, 0.0f, false);
                    shield0 = big - left;
                }
                if (e0 - p.decay() * (float) h - shield0 <= 0.0f) {
                    continue; // no energy reaches this column
                }
                sweepColumn(grid, table, p, cell, column, lx, lz, h2, e0, shield0, +1, startY);
                sweepColumn(grid, table, p, cell, column, lx, lz, h2, e0, shield0, -1, startY - 1);
            }
        }
    }

    /**
     * Radial scanline of one column in direction {@code dir} from {@code startY},
     * marking every destructible block outside the core the blast can still break
     * (see {@link #processOuterCell}).
     */
    private static void sweepColumn(ChunkGrid grid, BlockStateTable table, BlastParams p,
            int cell, class_2826[] column, int lx, int lz, double h2, float e0,
            float startShield, int dir, int startY) {
        int bottom = grid.bottomY;
        int top = grid.topY;
        double r2 = (double) p.radius() * p.radius();
        float core = p.coreRadius();
        float shield = startShield;
        // The loop stops at the world bounds in either direction; y is advanced inside the body,
        // not in the header.
        for (int y = startY; y >= bottom && y < top;) {
            double dy = y + 0.5 - p.y();
            double d2 = h2 + dy * dy;
            if (d2 >= r2) {
                return; // this and everything further is beyond the radius
            }
            float d = (float) Math.sqrt(d2);
            // Energy uses straight-line decay to the block plus shielding gathered horizontally
            // and along this column so far; it is not traced along the diagonal.
            float energy = e0 - p.decay() * d - shield;
            if (energy <= 0.0f) {
                return; // energy only decreases further out
            }
            // si counts sections from the bottom, and an index past the column array reads as a
            // missing section.
            int si = (y - bottom) >> 4;
            class_2826 section = si < column.length ? column[si] : null;
            if (section == null || section.method_38292()) {
                // missing or empty section: skip to its far edge
                y = dir > 0 ? bottom + ((si + 1) << 4) : bottom + (si << 4) - 1;
                continue;
            }
            class_2680 state = section.method_12254(lx, y & 15, lz);
            int id = table.idOf(state);
            if (!table.isPassable(id)) {
                if (table.isIndestructible(id)) {
                    return; // unbreakable block ends the scanline
                }
                float cost = VANILLA_STEP + table.resistance(id);
                // the core is left to the core rays
                if (d > core && energy - VANILLA_STEP * cost > 0.0f) {
                    grid.markInCell(cell, si, lx, y & 15, lz);
                }
                // Every solid block adds its full cost to the shielding of all blocks beyond it on
                // this scanline, even inside the core where nothing is marked.
                shield += cost;
            }
            y += dir;
        }
    }

    // ======================================================================
    // Deterministic noise
    // ======================================================================

    /** Uniform float in [0, 1) derived from a seed and an index (SplitMix64). */
    static float unitHash(long seed, long index) {
        // A pure function of seed and index with no shared state, so any worker thread can call
        // it.
        long z = seed + index * -7046029254386353131L; // 0x9E3779B97F4A7C15
        z = (z ^ (z >>> 30)) * -4658895280553007687L;  // 0xBF58476D1CE4E5B9
        z = (z ^ (z >>> 27)) * -7723592293110705685L;  // 0x94D049BB133111EB
        z = z ^ (z >>> 31);
        // The top 24 bits scaled by 2^-24 give multiples of 1/16777216 from 0 to just under 1, and
        // 24 bits fit a float's significand exactly.
        return (float) (z >>> 40) * (1.0f / (1 << 24));
    }

    private static final int NOISE_CELL = 32;

    /**
     * Smoothly interpolated value noise in XZ on a {@code NOISE_CELL}-block lattice,
     * in [0, 1]. Deterministic for the same seed and coordinates.
     */
    static float smoothNoise(long seed, int x, int z) {
        // floorDiv keeps negative coordinates in the right cell: x -1 gives x0 -1 and fx 31/32.
        int x0 = Math.floorDiv(x, NOISE_CELL);
        int z0 = Math.floorDiv(z, NOISE_CELL);
        float fx = (x - x0 * NOISE_CELL) / (float) NOISE_CELL;
        float fz = (z - z0 * NOISE_CELL) / (float) NOISE_CELL;
        // Smoothstep easing removes slope jumps at lattice lines; fx 0.25 becomes 0.25 * 0.25 * (3
        // - 0.5) = 0.15625.
        fx = fx * fx * (3.0f - 2.0f * fx);
        fz = fz * fz * (3.0f - 2.0f * fz);
        float a = lattice(seed, x0, z0);
        float b = lattice(seed, x0 + 1, z0);
        float cNoise = lattice(seed, x0, z0 + 1);
        float d = lattice(seed, x0 + 1, z0 + 1);
        // Interpolates along X on both Z edges, then along Z, so the result stays within the range
        // of the four lattice values.
        float top = a + (b - a) * fx;
        float bottom = cNoise + (d - cNoise) * fx;
        return top + (bottom - top) * fz;
    }

    private static float lattice(long seed, int x, int z) {
        // Lattice coordinates are folded into the seed and hashed at index 0, which gives one
        // fixed value per lattice point for each blast.
        return unitHash(seed ^ (x * 7146057691288625177L) ^ (z * -7046029254386353131L), 0);
    }
}
