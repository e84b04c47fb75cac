// Stand-in for Blaze3D RenderSystem (render state is kept, nothing reaches a GPU): plain host behaviour, not the real code.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

public final class RenderSystem {
    public static boolean blend, depthTest = true, cull = true, depthMask = true;
    public static Supplier<?> shader;

    private RenderSystem() {}

    public static void setShader(Supplier<?> program) { shader = program; }
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void defaultBlendFunc() {}
    public static void enableDepthTest() { depthTest = true; }
    public static void disableDepthTest() { depthTest = false; }
    public static void enableCull() { cull = true; }
    public static void disableCull() { cull = false; }
    public static void depthMask(boolean mask) { depthMask = mask; }
}
