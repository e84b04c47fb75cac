// Stand-in for Minecraft Heightmap: plain host behaviour, not the real code.
package net.minecraft;

public class class_2902 {
    /** Heightmap.Type: MOTION_BLOCKING, WORLD_SURFACE */
    public enum class_2903 { field_13203, field_13197 }
}
