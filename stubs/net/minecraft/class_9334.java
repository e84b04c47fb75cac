// Stand-in for Minecraft DataComponentTypes (the component keys the host knows): plain host behaviour, not the real code.
package net.minecraft;

public final class class_9334 {
    /** CUSTOM_DATA */
    public static final class_9331<class_9279> field_49628 = new class_9331<>("minecraft:custom_data");

    private class_9334() {
    }
}
