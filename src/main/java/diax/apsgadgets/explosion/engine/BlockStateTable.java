package diax.apsgadgets.explosion.engine;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2682;

/**
 * Immutable per-block-state lookup tables, built once and then read concurrently from worker
 * threads.
 *
 * <p>Ids outside the table (such as -1 for space that was not captured) behave as indestructible,
 * which is the safe default when a neighbouring chunk is unloaded.</p>
 */
public final class BlockStateTable {

    /** Resistance values at or above this are treated as unbreakable regardless of hardness. */
    private static final float UNBREAKABLE_RESISTANCE = 3_600_000f;

    private static final byte PASSABLE = 0b01;
    private static final byte INDESTRUCTIBLE = 0b10;

    /**
     * Volatile so workers see the fully filled arrays; get() returns null until build() has run.
     */
    private static volatile BlockStateTable instance;

    private final float[] resistance;
    private final byte[] flags;
    private final int airId;

    private BlockStateTable(float[] resistance, byte[] flags, int airId) {
        this.resistance = resistance;
        this.flags = flags;
        this.airId = airId;
    }

    /** Builds the tables from the block state id registry. */
    public static void build() {
        int count = class_2248.field_10651.method_10204();
        float[] resistance = new float[count];
        byte[] flags = new byte[count];

        for (class_2680 state : class_2248.field_10651) {
            int id = class_2248.method_9507(state);
            // Ids the arrays cannot hold are skipped, leaving that slot at resistance 0 with no
            // flags.
            if (id < 0 || id >= count) {
                continue;
            }
            // Passable means air with no fluid in it.
            boolean passable = state.method_26215() && state.method_26227().method_15769();
            // Takes the larger of the block's and its fluid's resistance, so a fluid in the block
            // can raise it.
            float res = Math.max(state.method_26204().method_9520(), state.method_26227().method_15760());
            byte flag = 0;
            if (passable) {
                flag |= PASSABLE;
            } else {
                float hardness;
                try {
                    // Hardness is queried against an empty block view at the origin; if that
                    // throws, the state counts as breakable with hardness 0.
                    hardness = state.method_26214(class_2682.field_12294, class_2338.field_10980);
                } catch (Throwable t) {
                    hardness = 0f;
                }
                // Negative hardness or a huge resistance marks the state unbreakable; passable
                // states never get this flag.
                if (hardness < 0f || res >= UNBREAKABLE_RESISTANCE) {
                    flag |= INDESTRUCTIBLE;
                }
            }
            resistance[id] = res;
            flags[id] = flag;
        }

        instance = new BlockStateTable(resistance, flags, class_2248.method_9507(class_2246.field_10124.method_9564()));
    }

    public static BlockStateTable get() {
        return instance;
    }

    public int idOf(class_2680 state) {
        return class_2248.method_9507(state);
    }

    public int airId() {
        return airId;
    }

    public boolean isPassable(int id) {
        return id >= 0 && id < flags.length && (flags[id] & PASSABLE) != 0;
    }

    public boolean isIndestructible(int id) {
        return id < 0 || id >= flags.length || (flags[id] & INDESTRUCTIBLE) != 0;
    }

    public float resistance(int id) {
        // Out-of-range ids report 0 here but are still indestructible through isIndestructible.
        return (id >= 0 && id < resistance.length) ? resistance[id] : 0f;
    }
}
