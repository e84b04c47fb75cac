// Stand-in for Minecraft ItemConvertible (anything that has an item form): plain host behaviour, not the real code.
package net.minecraft;

public interface class_1935 {
    /** asItem */
    class_1792 method_8389();
}
