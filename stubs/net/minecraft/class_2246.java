// Stand-in for Minecraft Blocks (only the blocks the mod and the example use): plain host behaviour, not the real code.
package net.minecraft;

/**
 * Registers only these eleven blocks, air first, with Minecraft's hardness and resistance values.
 * Minecraft registers every vanilla block.
 */
public final class class_2246 {
    /** AIR, STONE, DIRT, GRASS_BLOCK, BEDROCK, OBSIDIAN, CHEST, FIRE, PUMPKIN, CARVED_PUMPKIN, JACK_O_LANTERN */
    public static final class_2248 field_10124 = register("air", new class_2189(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10340 = register("stone", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5f, 6f)));
    public static final class_2248 field_10566 = register("dirt", new class_2248(class_4970.class_2251.method_9637().method_9632(0.5f)));
    public static final class_2248 field_10219 = register("grass_block", new class_2248(class_4970.class_2251.method_9637().method_9632(0.6f)));
    public static final class_2248 field_9987 = register("bedrock", new class_2248(class_4970.class_2251.method_9637().method_9629(-1f, 3600000f)));
    public static final class_2248 field_10540 = register("obsidian", new class_2248(class_4970.class_2251.method_9637().method_9629(50f, 1200f)));
    public static final class_2248 field_10034 = register("chest", new class_2248(class_4970.class_2251.method_9637().method_9632(2.5f)));
    public static final class_2248 field_10036 = register("fire", new class_4770(class_4970.class_2251.method_9637()));
    public static final class_2248 field_46282 = register("pumpkin", new class_2248(class_4970.class_2251.method_9637().method_9632(1f)));
    public static final class_2248 field_10147 = register("carved_pumpkin", new class_2248(class_4970.class_2251.method_9637().method_9632(1f)));
    public static final class_2248 field_10009 = register("jack_o_lantern", new class_2248(class_4970.class_2251.method_9637().method_9632(1f)));

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(id), block);
    }
}
