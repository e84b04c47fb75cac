// Stand-in for Minecraft MinecraftClient (player, world, current screen, options, sounds, renderers): plain host behaviour, not the real code.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    /** player, world, currentScreen, options */
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    private final class_1144 soundManager = new class_1144();
    private final class_634 networkHandler = new class_634();
    private final class_1092 modelManager = new class_1092();
    private final class_898 entityRenderDispatcher = new class_898();
    /** Host: screens opened and closed, for the host to print. */
    public final java.util.List<String> hostLog = new java.util.concurrent.CopyOnWriteArrayList<>();

    public class_310() { instance = this; }

    /** getInstance */
    public static class_310 method_1551() { return instance; }
    /** setScreen: the old screen is removed, the new one initialised at 427x240. */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) { field_1755.method_25432(); hostLog.add("screen closed: " + field_1755.getClass().getSimpleName()); }
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, 427, 240);
            hostLog.add("screen opened: " + screen.getClass().getSimpleName());
        }
    }
    /** getSoundManager, getNetworkHandler (null when not connected), getBakedModelManager, getEntityRenderDispatcher */
    public class_1144 method_1483() { return soundManager; }
    public class_634 method_1562() { return field_1724 == null ? null : networkHandler; }
    public class_1092 method_1554() { return modelManager; }
    public class_898 method_1561() { return entityRenderDispatcher; }
}
