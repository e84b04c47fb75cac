// Stand-in for Minecraft PlayerInventory (a player's 41 slots: hotbar+main, armor, offhand): plain host behaviour, not the real code.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    /** Slots 0-8 hotbar, 9-35 main, 36-39 armor, 40 offhand, as in the real indices. */
    public static final int MAIN_SIZE = 36;
    public static final int OFF_HAND_SLOT = 40;
    public static final int SIZE = 41;

    /** player */
    public final class_1657 field_7546;
    /** selectedSlot (hotbar index 0-8) */
    public int field_7545;
    private final class_1799[] slots = new class_1799[SIZE];

    public class_1661(class_1657 player) {
        this.field_7546 = player;
        Arrays.fill(slots, class_1799.field_8037);
    }

    /** size */
    public int method_5439() {
        return SIZE;
    }

    /** getStack */
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < SIZE ? slots[slot] : class_1799.field_8037;
    }

    /** setStack */
    public void method_5447(int slot, class_1799 stack) {
        if (slot >= 0 && slot < SIZE) slots[slot] = stack == null ? class_1799.field_8037 : stack;
    }

    /** getMainHandStack */
    public class_1799 method_7391() {
        return slots[field_7545];
    }

    /** Host accessor: the offhand stack. */
    public class_1799 getOffHandStack() {
        return slots[OFF_HAND_SLOT];
    }

    /** getEmptySlot: first empty slot of hotbar+main, or -1. */
    public int method_7376() {
        for (int i = 0; i < MAIN_SIZE; i++) {
            if (slots[i].method_7960()) return i;
        }
        return -1;
    }

    /**
     * insertStack: moves the whole stack into the first empty hotbar/main slot; the given stack is left
     * empty. Stacks are not merged into partly filled slots here.
     */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        int slot = method_7376();
        if (slot < 0) return false;
        slots[slot] = stack.method_7972();
        stack.method_7934(stack.method_7947());
        return true;
    }

    /** updateItems: the per-tick inventoryTick of every held item. */
    public void method_7381() {
        class_1937 world = field_7546.method_37908();
        for (int i = 0; i < SIZE; i++) {
            class_1799 stack = slots[i];
            if (!stack.method_7960()) {
                // Slot numbers as the real inventory passes them: index within its own list.
                int slot = i < MAIN_SIZE ? i : i == OFF_HAND_SLOT ? 0 : i - MAIN_SIZE;
                stack.method_7909().method_7888(stack, world, field_7546, slot, i == field_7545);
            }
        }
        for (int i = 0; i < SIZE; i++) {
            if (slots[i].method_7960()) slots[i] = class_1799.field_8037;
        }
    }

    /** isEmpty */
    public boolean method_5442() {
        for (class_1799 stack : slots) {
            if (!stack.method_7960()) return false;
        }
        return true;
    }

    /** clear */
    public void method_5448() {
        Arrays.fill(slots, class_1799.field_8037);
    }
}
