// Stand-in for Minecraft ChunkPos: plain host behaviour, not the real code.
package net.minecraft;

public final class class_1923 {
    /** toLong(x, z) */
    public static long method_8331(int x, int z) { return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32; }
}
