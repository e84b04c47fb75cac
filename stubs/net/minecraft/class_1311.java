// Stand-in for Minecraft SpawnGroup: plain host behaviour, not the real code.
package net.minecraft;

public enum class_1311 {
    /** MONSTER, CREATURE, MISC */
    field_6302, field_6294, field_17715
}
