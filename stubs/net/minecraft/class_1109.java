// Stand-in for Minecraft PositionedSoundInstance: plain host behaviour, not the real code.
package net.minecraft;

public record class_1109(class_3414 sound, float pitch) {
    /** master(sound, pitch) */
    public static class_1109 method_4758(class_3414 sound, float pitch) { return new class_1109(sound, pitch); }
}
