// Stand-in for Minecraft SoundEvents (each named by its field, not the real id): plain host behaviour, not the real code.
package net.minecraft;

/**
 * Holds the sound events as fixed constants, each with an id built from "sound/" and its own field
 * name, unlike Minecraft's SoundEvents, whose ids are the game's real sound names.
 */
public final class class_3417 {
    public static final class_3414 field_14627 = of("field_14627");
    public static final class_3414 field_14671 = of("field_14671");
    public static final class_3414 field_14702 = of("field_14702");
    public static final class_3414 field_14703 = of("field_14703");
    public static final class_3414 field_14738 = of("field_14738");
    public static final class_3414 field_14792 = of("field_14792");
    public static final class_3414 field_14865 = of("field_14865");
    public static final class_3414 field_14879 = of("field_14879");
    public static final class_3414 field_14891 = of("field_14891");
    public static final class_3414 field_14898 = of("field_14898");
    public static final class_3414 field_14958 = of("field_14958");
    public static final class_3414 field_14967 = of("field_14967");
    public static final class_3414 field_15045 = of("field_15045");
    public static final class_3414 field_15081 = of("field_15081");
    public static final class_3414 field_15119 = of("field_15119");
    public static final class_3414 field_15136 = of("field_15136");
    public static final class_3414 field_15203 = of("field_15203");
    public static final class_3414 field_17481 = of("field_17481");
    public static final class_3414 field_28081 = of("field_28081");
    public static final class_3414 field_38068 = of("field_38068");
    public static final class_3414 field_38075 = of("field_38075");
    public static final class_3414 field_38830 = of("field_38830");

    private static class_3414 of(String name) { return class_3414.method_47908(class_2960.method_60656("sound/" + name)); }
}
