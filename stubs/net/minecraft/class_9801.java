// Stand-in for Minecraft BuiltBuffer: plain host behaviour, not the real code.
package net.minecraft;

public record class_9801(int vertexCount) {
}
