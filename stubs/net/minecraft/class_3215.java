// Stand-in for Minecraft ServerChunkManager: plain host behaviour, not the real code.
package net.minecraft;

public class class_3215 {
    private final class_3218 world;

    public class_3215(class_3218 world) { this.world = world; }

    /** getWorldChunk: null when not loaded. */
    public class_2818 method_21730(int cx, int cz) { return world.loadedChunk(cx, cz); }
}
