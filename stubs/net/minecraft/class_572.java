// Stand-in for Minecraft BipedEntityModel (its ArmPose): plain host behaviour, not the real code.
package net.minecraft;

public class class_572 {
    /** BipedEntityModel.ArmPose: EMPTY, ITEM, CROSSBOW_HOLD */
    public enum class_573 { field_3409, field_3410, field_3408 }
}
