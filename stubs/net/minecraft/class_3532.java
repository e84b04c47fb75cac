// Stand-in for Minecraft MathHelper: plain host behaviour, not the real code.
package net.minecraft;

public final class class_3532 {
    /** atan2 */
    public static double method_15349(double y, double x) { return Math.atan2(y, x); }
    /** sqrt */
    public static float method_15355(float v) { return (float) Math.sqrt(v); }
    /** floor */
    public static int method_15357(double v) { return (int) Math.floor(v); }
    /** sin, cos */
    public static float method_15374(float v) { return (float) Math.sin(v); }
    public static float method_15362(float v) { return (float) Math.cos(v); }
    /** wrapDegrees */
    public static float method_15393(float degrees) { float f = degrees % 360f; return f >= 180f ? f - 360f : f < -180f ? f + 360f : f; }
    /** lerpAngleDegrees */
    public static float method_17821(float delta, float start, float end) { return start + delta * method_15393(end - start); }
}
