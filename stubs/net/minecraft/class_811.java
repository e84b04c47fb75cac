// Stand-in for Minecraft ModelTransformationMode: plain host behaviour, not the real code.
package net.minecraft;

public enum class_811 {
    /** NONE, FIRST_PERSON_RIGHT_HAND, GUI */
    field_4315, field_4322, field_4317
}
