// Stand-in for Minecraft Block (one state per block; every state gets a raw id): plain host behaviour, not the real code.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.function.Function;

public class class_2248 extends class_4970 implements class_1935 {
    /** STATE_IDS */
    public static final class_2361<class_2680> field_10651 = new class_2361<>();
    private final class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        defaultState = new class_2680(this);
        field_10651.add(defaultState);
    }

    /** createCodec */
    protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_4970.class_2251, B> factory) {
        return MapCodec.unit(() -> factory.apply(class_4970.class_2251.method_9637()));
    }
    /** getCodec */
    public MapCodec<? extends class_2248> method_53969() { return null; }
    /** asItem: its block item, or air. */
    @Override public class_1792 method_8389() { return class_1792.field_8003.getOrDefault(this, class_1802.field_8162); }
    /** getRawIdFromState */
    public static int method_9507(class_2680 state) { return field_10651.method_10206(state); }
    /** getDefaultState */
    public final class_2680 method_9564() { return defaultState; }
    /** getBlastResistance, getHardness */
    public float method_9520() { return resistance; }
    public float method_36555() { return hardness; }

    @Override public String toString() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return id != null ? id.toString() : getClass().getSimpleName();
    }
}
