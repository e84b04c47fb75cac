// Stand-in for Minecraft ClientStatusC2SPacket: plain host behaviour, not the real code.
package net.minecraft;

public record class_2799(class_2800 mode) {
    /** getMode */
    public class_2800 method_12119() { return mode; }

    /** ClientStatusC2SPacket.Mode: PERFORM_RESPAWN, REQUEST_STATS */
    public enum class_2800 { field_12774, field_12775 }
}
