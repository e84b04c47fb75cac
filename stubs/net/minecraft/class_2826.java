// Stand-in for Minecraft ChunkSection (16x16x16 block states): plain host behaviour, not the real code.
package net.minecraft;

public class class_2826 {
    private final class_2680[] states = new class_2680[4096];
    private int nonAir;

    /** getBlockState */
    public class_2680 method_12254(int x, int y, int z) {
        class_2680 s = states[y << 8 | z << 4 | x];
        return s == null ? class_2246.field_10124.method_9564() : s;
    }
    /** setBlockState: returns the old state. */
    public synchronized class_2680 method_12256(int x, int y, int z, class_2680 state) {
        class_2680 old = method_12254(x, y, z);
        states[y << 8 | z << 4 | x] = state;
        nonAir += (state.method_26215() ? 0 : 1) - (old.method_26215() ? 0 : 1);
        return old;
    }
    /** isEmpty (only air) */
    public boolean method_38292() { return nonAir == 0; }
}
