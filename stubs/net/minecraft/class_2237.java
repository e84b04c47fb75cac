// Stand-in for Minecraft BlockWithEntity (a block that creates and ticks a block entity): plain host behaviour, not the real code.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public abstract class class_2237 extends class_2248 {
    protected class_2237(class_4970.class_2251 settings) { super(settings); }

    @Override public abstract MapCodec<? extends class_2237> method_53969();
    /** createBlockEntity */
    public abstract class_2586 method_10123(class_2338 pos, class_2680 state);
    /** getTicker */
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) { return null; }
    /** getRenderType: invisible unless overridden, as for block entities */
    @Override protected class_2464 method_9604(class_2680 state) { return class_2464.field_11455; }
}
