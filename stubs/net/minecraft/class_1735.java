// Stand-in for Minecraft Slot (one inventory slot): plain host behaviour, not the real code.
package net.minecraft;

public class class_1735 {
    private final class_1661 inventory;
    private final int index;

    public class_1735(class_1661 inventory, int index) { this.inventory = inventory; this.index = index; }

    /** getStack, setStack */
    public class_1799 method_7677() { return inventory.method_5438(index); }
    public void method_7673(class_1799 stack) { inventory.method_5447(index, stack); }
}
