// Stand-in for Minecraft NbtElement: plain host behaviour, not the real code.
package net.minecraft;

public interface class_2520 {
}
