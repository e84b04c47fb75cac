// Stand-in for Minecraft BlockEntityTicker: plain host behaviour, not the real code.
package net.minecraft;

@FunctionalInterface
public interface class_5558<T extends class_2586> {
    /** tick */
    void tick(class_1937 world, class_2338 pos, class_2680 state, T blockEntity);
}
