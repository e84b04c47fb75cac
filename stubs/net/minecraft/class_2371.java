// Stand-in for Minecraft DefaultedList: plain host behaviour, not the real code.
package net.minecraft;

import java.util.ArrayList;

public class class_2371<E> extends ArrayList<E> {
    /** of */
    public static <E> class_2371<E> method_10211() { return new class_2371<>(); }
}
