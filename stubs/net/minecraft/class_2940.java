// Stand-in for Minecraft TrackedData: plain host behaviour, not the real code.
package net.minecraft;

public record class_2940<T>(int id, class_2943<T> handler) {
}
