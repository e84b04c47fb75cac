// Stand-in for Minecraft RenderTickCounter: plain host behaviour, not the real code.
package net.minecraft;

public record class_9779(float tickDelta) {
    /** getTickDelta(ignoreFreeze) */
    public float method_60637(boolean ignoreFreeze) { return tickDelta; }
}
