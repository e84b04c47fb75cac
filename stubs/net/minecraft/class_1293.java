// Stand-in for Minecraft StatusEffectInstance (type, duration, amplifier): plain host behaviour, not the real code.
package net.minecraft;

public class class_1293 {
    private final class_1294 type;
    private int duration;
    private final int amplifier;

    public class_1293(class_1294 type, int duration, int amplifier, boolean ambient, boolean visible) {
        this.type = type; this.duration = duration; this.amplifier = amplifier;
    }
    public class_1293(class_1294 type, int duration, int amplifier) { this(type, duration, amplifier, false, true); }

    /** getEffectType, getDuration, getAmplifier */
    public class_1294 method_5579() { return type; }
    public int method_5584() { return duration; }
    public int method_5578() { return amplifier; }
    /** Host: one tick passes; false once it has run out. */
    boolean tickDown() { return --duration > 0; }
}
