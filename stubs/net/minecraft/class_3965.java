// Stand-in for Minecraft BlockHitResult: plain host behaviour, not the real code.
package net.minecraft;

/**
 * A block hit with a position, side and missed flag; the public constructor drops the inside-block
 * flag, which Minecraft's BlockHitResult keeps and reports.
 */
public class class_3965 extends class_239 {
    private final class_2350 side;
    private final class_2338 blockPos;
    private final boolean missed;

    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) { this(pos, side, blockPos, false, insideBlock); }
    private class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean missed, boolean insideBlock) {
        super(pos); this.side = side; this.blockPos = blockPos; this.missed = missed;
    }

    /** createMissed */
    public static class_3965 method_17778(class_243 pos, class_2350 side, class_2338 blockPos) { return new class_3965(pos, side, blockPos, true, false); }
    /** getBlockPos, getSide */
    public class_2338 method_17777() { return blockPos; }
    public class_2350 method_17780() { return side; }
    @Override public class_240 method_17783() { return missed ? class_240.field_1333 : class_240.field_1332; }
}
