// Stand-in for Minecraft Random: plain host behaviour over java.util.Random, not the real code.
package net.minecraft;

public class class_5819 {
    private final java.util.Random random;

    /**
     * Backed by java.util.Random, so a seed yields different numbers here than with Minecraft's
     * own generators.
     */
    public class_5819(long seed) { random = new java.util.Random(seed); }

    /** create */
    public static class_5819 method_43047() { return new class_5819(System.nanoTime()); }
    /** create(seed) */
    public static class_5819 method_43049(long seed) { return new class_5819(seed); }

    public int method_43048(int bound) { return random.nextInt(bound); }
    public int method_43054() { return random.nextInt(); }
    public long method_43055() { return random.nextLong(); }
    public boolean method_43056() { return random.nextBoolean(); }
    public float method_43057() { return random.nextFloat(); }
    public double method_43058() { return random.nextDouble(); }
    public double method_43059() { return random.nextGaussian(); }
    /** setSeed */
    public void method_43052(long seed) { random.setSeed(seed); }
    /** nextBetween (inclusive) */
    public int method_39332(int min, int max) { return min + random.nextInt(max - min + 1); }
}
