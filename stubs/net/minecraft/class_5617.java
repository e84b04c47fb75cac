// Stand-in for Minecraft EntityRendererFactory (and its Context): plain host behaviour, not the real code.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    /** EntityRendererFactory.Context */
    final class class_5618 {
        public class_5618() {}
    }
}
