package diax.apsgadgets.explosion.engine;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1541;
import net.minecraft.class_1927;
import net.minecraft.class_238;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

/**
 * Entity damage snapshot: entity positions are captured on the server thread, and damage and
 * knockback are then computed off the server thread with exposure rays routed through the
 * captured {@link ChunkGrid}.
 */
public final class EntitySnapshot {

    final class_1297[] entities;
    final double[] x;
    final double[] y;
    final double[] z;

    // Results, written by worker threads over disjoint index ranges.
    final float[] damage;
    final float[] knockX;
    final float[] knockY;
    final float[] knockZ;
    final int count;

    private EntitySnapshot(class_1297[] entities, int count) {
        this.entities = entities;
        this.count = count;
        this.x = new double[count];
        this.y = new double[count];
        this.z = new double[count];
        this.damage = new float[count];
        this.knockX = new float[count];
        this.knockY = new float[count];
        this.knockZ = new float[count];
    }

    int count() {
        return count;
    }

    /** Captures the entities inside the damage area. Must run on the server thread. */
    static EntitySnapshot capture(class_3218 world, class_1927 explosion, @Nullable class_1297 source,
            double cx, double cy, double cz, double radius, int max) {
        // With a zero radius or zero cap nothing is queried, and compute has no entities to
        // process.
        if (radius <= 0.0 || max <= 0) {
            return new EntitySnapshot(new class_1297[0], 0);
        }
        class_238 box = new class_238(cx - radius, cy - radius, cz - radius, cx + radius, cy + radius, cz + radius);
        // The query box is a cube; entities in its corners beyond the radius are skipped in
        // compute and keep zero damage.
        List<class_1297> found = world.method_8333(source, box,
                candidate -> candidate != null && !candidate.method_7325() && !candidate.method_31481()
                        && !candidate.method_5659(explosion));
        // Anything past the cap is dropped, in the order the query returned entities.
        int n = Math.min(found.size(), max);
        class_1297[] arr = new class_1297[n];
        EntitySnapshot snap = new EntitySnapshot(arr, n);
        for (int i = 0; i < n; i++) {
            class_1297 e = found.get(i);
            arr[i] = e;
            snap.x[i] = e.method_23317();
            // Primed TNT is measured from its base, everything else from eye height.
            snap.y[i] = e instanceof class_1541 ? e.method_23318() : e.method_23320();
            snap.z[i] = e.method_23321();
        }
        return snap;
    }

    void compute(ChunkGrid grid, BlockStateTable table, BlastParams p, int from, int to) {
        double radius = p.entityRadius();
        for (int i = from; i < to; i++) {
            double dx = x[i] - p.x();
            double dy = y[i] - p.y();
            double dz = z[i] - p.z();
            double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (dist > radius || radius <= 0.0) {
                continue;
            }
            double exposure;
            if (dist > 1.0E-4) {
                dx /= dist;
                dy /= dist;
                dz /= dist;
                // A ray cast at full power from the centre to the entity; the share of power left
                // on arrival, clamped to 0..1, is the exposure.
                float left = RayCaster.traverse(grid, table, p.x(), p.y(), p.z(), dx, dy, dz, dist, p.power(), 0f, false);
                exposure = Math.max(0, Math.min(1, left / p.power()));
            } else {
                // Entity at the epicenter: push straight up.
                dx = 0;
                dy = 1;
                dz = 0;
                exposure = 1.0;
            }
            // Example: distance 5, radius 10, full exposure gives impact 0.5.
            double impact = (1.0 - dist / radius) * exposure;
            if (impact <= 0.0) {
                continue;
            }
            // Example: impact 0.5, radius 10, multiplier 1 gives (0.75 / 2 * 7 * 10 + 1) = 27.25.
            // At impact 1 the damage is 7 * radius + 1.
            damage[i] = (float) (((impact * impact + impact) / 2.0 * 7.0 * radius + 1.0) * p.damageMultiplier());
            // The unit direction away from the centre, scaled by impact.
            knockX[i] = (float) (dx * impact);
            knockY[i] = (float) (dy * impact);
            knockZ[i] = (float) (dz * impact);
        }
    }
}
