// Stand-in for Minecraft DamageTypeTags (tags by name): plain host behaviour, not the real code.
package net.minecraft;

public final class class_8103 {
    /** BYPASSES_INVULNERABILITY, IS_EXPLOSION */
    public static final String field_42242 = "bypasses_invulnerability";
    public static final String field_42249 = "is_explosion";
}
