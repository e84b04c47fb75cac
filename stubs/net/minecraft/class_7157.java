// Stand-in for Minecraft CommandRegistryAccess (registry lookups handed to command registration): plain host behaviour, not the real code.
package net.minecraft;

public class class_7157 {
    public class_7157() {
    }
}
