// Stand-in for Minecraft Items (a few vanilla items, registered at class load): plain host behaviour, not the real code.
package net.minecraft;

public final class class_1802 {
    /** AIR: the item of empty stacks */
    public static final class_1792 field_8162 = register("air", new class_1792.class_1793());
    /** BREAD */
    public static final class_1792 field_8229 = register("bread", new class_1792.class_1793());
    /** IRON_INGOT */
    public static final class_1792 field_8620 = register("iron_ingot", new class_1792.class_1793());
    /** GOLD_INGOT */
    public static final class_1792 field_8695 = register("gold_ingot", new class_1792.class_1793());
    /** DIAMOND */
    public static final class_1792 field_8477 = register("diamond", new class_1792.class_1793());
    /** STRING */
    public static final class_1792 field_8276 = register("string", new class_1792.class_1793());
    /** BONE */
    public static final class_1792 field_8606 = register("bone", new class_1792.class_1793());
    /** ROTTEN_FLESH */
    public static final class_1792 field_8511 = register("rotten_flesh", new class_1792.class_1793());

    private class_1802() {
    }

    private static class_1792 register(String path, class_1792.class_1793 settings) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(path), new class_1792(settings));
    }
}
