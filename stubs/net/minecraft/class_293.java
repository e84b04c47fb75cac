// Stand-in for Minecraft VertexFormat (and its DrawMode): plain host behaviour, not the real code.
package net.minecraft;

public record class_293(String name) {
    /** VertexFormat.DrawMode: QUADS, TRIANGLES */
    public enum class_5596 { field_27382, field_27379 }
}
