package diax.apsgadgets.explosion.engine;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Per-chunk accumulator of computed block positions, split into per-{@code class_2826} sections of
 * 4096 bits each.
 *
 * <p>Sections are allocated lazily, so a chunk column spanning the full world height only pays for
 * the sections touched by an explosion. Writes may arrive from several worker threads; blocks in
 * the same 64-bit word have independent bit toggles via an atomic OR.</p>
 */
public final class ChunkBatch {

    private static final VarHandle LONGS = MethodHandles.arrayElementVarHandle(long[].class);
    private static final int WORDS_PER_SECTION = 4096 / 64;
    private static final int BITS_PER_SECTION = 4096;

    public final int chunkX;
    public final int chunkZ;

    private final AtomicReferenceArray<long[]> sections;

    // Iteration state, used by a single reader.
    private int cursorSection;
    private int cursorBit;
    private double distanceSq;

    ChunkBatch(int chunkX, int chunkZ, int sectionCount) {
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
        this.sections = new AtomicReferenceArray<>(sectionCount);
    }

    /** @return true if this call toggled the bit on (i.e. the position was not marked before). */
    boolean set(int section, int localX, int localY, int localZ) {
        long[] words = sections.get(section);
        if (words == null) {
            long[] fresh = new long[WORDS_PER_SECTION];
            // When two threads race, the loser adopts the winner's array, so neither thread's bits
            // are lost.
            long[] witness = sections.compareAndExchange(section, null, fresh);
            words = witness == null ? fresh : witness;
        }
        // Bit layout is y<<8 | z<<4 | x, range 0..4095. Example: x=3, y=1, z=2 gives 291, which is
        // word 4, bit 35.
        int bit = (localY << 8) | (localZ << 4) | localX;
        long mask = 1L << (bit & 63);
        // The atomic OR keeps concurrent writers to one word from losing each other's bits; the
        // old value shows whether this call set the bit first.
        long old = (long) LONGS.getAndBitwiseOr(words, bit >>> 6, mask);
        return (old & mask) == 0L;
    }

    /** Next packed section-local position ({@code section << 12 | bit}), or -1 when exhausted. */
    int nextPacked() {
        // The cursor is plain state, so iterate only after every writer has finished.
        int sectionLen = sections.length();
        while (cursorSection < sectionLen) {
            long[] words = sections.get(cursorSection);
            if (words == null || cursorBit >= BITS_PER_SECTION) {
                cursorSection++;
                cursorBit = 0;
                continue;
            }
            int wordIndex = cursorBit >>> 6;
            // Clears the bits below the cursor so positions already returned are skipped.
            long word = words[wordIndex] & (-1L << (cursorBit & 63));
            if (word == 0L) {
                cursorBit = (wordIndex + 1) << 6;
                continue;
            }
            int index = (wordIndex << 6) + Long.numberOfTrailingZeros(word);
            cursorBit = index + 1;
            // Example: section 2, index 291 gives (2 << 12) | 291 = 8483.
            return (cursorSection << 12) | index;
        }
        return -1;
    }

    /** Drops all remaining positions. */
    void discard() {
        // Only moves the cursor past the end; the bits remain set.
        cursorSection = sections.length();
    }

    double distanceSq() {
        return distanceSq;
    }

    void setDistanceSq(double value) {
        distanceSq = value;
    }
}
