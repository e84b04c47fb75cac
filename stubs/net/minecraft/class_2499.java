// Stand-in for Minecraft NbtList: plain host behaviour, not the real code.
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    /** getCompound(i): empty when not a compound. */
    public class_2487 method_10602(int i) { return get(i) instanceof class_2487 c ? c : new class_2487(); }
    /** getString(i) */
    public String method_10608(int i) { return get(i) instanceof class_2519 s ? s.value() : ""; }
}
