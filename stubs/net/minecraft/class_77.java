// Stand-in for Minecraft ItemEntry (a loot entry giving one of an item): plain host behaviour, not the real code.
package net.minecraft;

public record class_77(class_1935 item) {
    /** builder */
    public static class_77 method_411(class_1935 item) { return new class_77(item); }

    class_1799 create() { return new class_1799(item); }
}
