// Stand-in for Minecraft EntityAttributes (each constant is the attribute itself): plain host behaviour, not the real code.
package net.minecraft;

public final class class_5134 {
    public static final class_5134 field_23716 = new class_5134("max_health");
    public static final class_5134 field_23717 = new class_5134("follow_range");
    public static final class_5134 field_23718 = new class_5134("knockback_resistance");
    public static final class_5134 field_23719 = new class_5134("movement_speed");
    public static final class_5134 field_23720 = new class_5134("flying_speed");
    public static final class_5134 field_23721 = new class_5134("attack_damage");
    public static final class_5134 field_23722 = new class_5134("attack_knockback");
    public static final class_5134 field_23724 = new class_5134("armor");
    public static final class_5134 field_23725 = new class_5134("armor_toughness");
    public static final class_5134 field_47760 = new class_5134("step_height");
    /**
     * Each attribute here holds only its name, without the default value and range Minecraft's
     * attributes carry.
     */
    private final String id;

    private class_5134(String id) { this.id = id; }

    @Override public String toString() { return id; }
}
