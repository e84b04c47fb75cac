// Stand-in for Minecraft BlockState (a block's only state here): plain host behaviour, not the real code.
package net.minecraft;

public final class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) { this.block = block; }

    /** getBlock */
    public class_2248 method_26204() { return block; }
    /** isAir */
    public boolean method_26215() { return block instanceof class_2189; }
    /** isOf */
    public boolean method_27852(class_2248 other) { return block == other; }
    /** getFluidState: no fluids in the stand-in. */
    public class_3610 method_26227() { return class_3610.EMPTY; }
    /** getHardness(world, pos) */
    public float method_26214(Object world, class_2338 pos) { return block.method_36555(); }
    /** isSolidBlock(world, pos) */
    public boolean method_26212(Object world, class_2338 pos) { return !method_26215() && !(block instanceof class_4770); }
    /** hasBlockEntity */
    public boolean method_31709() { return block instanceof class_2237; }

    @Override public String toString() { return block.toString(); }
}
