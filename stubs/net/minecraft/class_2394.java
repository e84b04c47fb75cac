// Stand-in for Minecraft ParticleEffect: plain host behaviour, not the real code.
package net.minecraft;

public interface class_2394 {
}
