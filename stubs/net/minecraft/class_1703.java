// Stand-in for Minecraft ScreenHandler (the player's inventory slots and the cursor stack): plain host behaviour, not the real code.
package net.minecraft;

public class class_1703 {
    /** slots */
    public class_2371<class_1735> field_7761 = class_2371.method_10211();
    private class_1799 cursorStack = class_1799.field_8037;

    /** Host: a handler over a player's whole inventory. */
    public class_1703(class_1661 inventory) {
        for (int i = 0; i < class_1661.SIZE; i++) field_7761.add(new class_1735(inventory, i));
    }

    /** getCursorStack, setCursorStack */
    public class_1799 method_34255() { return cursorStack; }
    public void method_34254(class_1799 stack) { cursorStack = stack; }

    /** onSlotClick: PICKUP swaps the slot with the cursor; THROW drops the slot's stack. */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
        class_1735 slot = field_7761.get(slotIndex);
        if (actionType == class_1713.field_7795) {
            class_1799 s = slot.method_7677();
            slot.method_7673(class_1799.field_8037);
            if (!s.method_7960()) player.method_5775(s);
        } else {
            class_1799 s = slot.method_7677();
            slot.method_7673(cursorStack);
            cursorStack = s;
        }
    }
}
