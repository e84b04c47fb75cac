// Stand-in for Minecraft PersistentState (saved data with a dirty flag; and its Type): plain host behaviour, not the real code.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Supplier;

public abstract class class_18 {
    private boolean dirty;

    /** writeNbt */
    public abstract class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries);
    /** markDirty, isDirty */
    public void method_80() { dirty = true; }
    public boolean method_79() { return dirty; }
    void clean() { dirty = false; }

    /** PersistentState.Type */
    public record class_8645<T extends class_18>(Supplier<T> constructor, BiFunction<class_2487, class_7225.class_7874, T> deserializer, Object type) {}
}
