// Stand-in for Minecraft BlockEntity (type, position, state, world, NBT): plain host behaviour, not the real code.
package net.minecraft;

public abstract class class_2586 {
    private final class_2591<?> type;
    /** world */
    protected class_1937 field_11863;
    /** pos */
    protected final class_2338 field_11867;
    private final class_2680 cachedState;
    /** Host: set by markDirty. */
    public boolean dirty;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type; this.field_11867 = pos.method_10062(); this.cachedState = state;
    }

    /** getType, getPos, getCachedState, getWorld */
    public class_2591<?> method_11017() { return type; }
    public class_2338 method_11016() { return field_11867; }
    public class_2680 method_11010() { return cachedState; }
    public class_1937 method_10997() { return field_11863; }
    /** markDirty */
    public void method_5431() { dirty = true; }
    /** readNbt, writeNbt */
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {}
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {}
    /** Host: what a save writes and a load reads back. */
    public class_2487 saveForHost() { class_2487 nbt = new class_2487(); method_11007(nbt, null); return nbt; }
    public void loadForHost(class_2487 nbt) { method_11014(nbt, null); }
}
