// Stand-in for Minecraft BlockEntityType (factory and the blocks it serves; and its Builder): plain host behaviour, not the real code.
package net.minecraft;

import java.util.Set;

public class class_2591<T extends class_2586> {
    private final class_5559<? extends T> factory;
    private final Set<class_2248> blocks;

    private class_2591(class_5559<? extends T> factory, Set<class_2248> blocks) { this.factory = factory; this.blocks = blocks; }

    /** instantiate */
    public T method_11032(class_2338 pos, class_2680 state) { return factory.create(pos, state); }
    /** supports */
    public boolean method_20526(class_2680 state) { return blocks.contains(state.method_26204()); }

    /** BlockEntityType.BlockEntityFactory */
    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }

    /** BlockEntityType.Builder */
    public static final class class_2592<T extends class_2586> {
        private final class_5559<? extends T> factory;
        private final Set<class_2248> blocks;

        private class_2592(class_5559<? extends T> factory, Set<class_2248> blocks) { this.factory = factory; this.blocks = blocks; }

        /** create */
        public static <T extends class_2586> class_2592<T> method_20528(class_5559<? extends T> factory, class_2248... blocks) {
            // Set.of throws on a block passed twice; the game's builder copies the blocks into an
            // immutable set that drops duplicates.
            return new class_2592<>(factory, Set.of(blocks));
        }
        /** build(dataFixerType) */
        public class_2591<T> method_11034(Object type) { return new class_2591<>(factory, blocks); }
    }
}
