// Stand-in for Minecraft AbstractBlock (hardness and resistance from its Settings; replaced and use hooks): plain host behaviour, not the real code.
package net.minecraft;

public abstract class class_4970 {
    protected final float hardness, resistance;

    protected class_4970(class_2251 settings) { this.hardness = settings.hardness; this.resistance = settings.resistance; }

    /** onStateReplaced */
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {}
    /** onUse (no item): passes. */
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }
    /** getRenderType */
    protected class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }

    /** AbstractBlock.Settings */
    public static class class_2251 {
        float hardness, resistance;
        /** create */
        public static class_2251 method_9637() { return new class_2251(); }
        /** strength(value): hardness and resistance alike. */
        public class_2251 method_9632(float value) { return method_9629(value, value); }
        /** strength(hardness, resistance) */
        public class_2251 method_9629(float hardness, float resistance) { this.hardness = hardness; this.resistance = resistance; return this; }
    }
}
