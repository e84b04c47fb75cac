// Stand-in for Minecraft BakedQuad: plain host behaviour, not the real code.
package net.minecraft;

public record class_777(class_2350 face) {
}
