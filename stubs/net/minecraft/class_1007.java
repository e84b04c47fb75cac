// Stand-in for Minecraft PlayerEntityRenderer (the arm pose for a held item): plain host behaviour, not the real code.
package net.minecraft;

public class class_1007 {
    /** getArmPose: empty hand or holding an item. */
    private static class_572.class_573 method_4210(class_742 player, class_1268 hand) {
        return player.method_5998(hand).method_7960() ? class_572.class_573.field_3409 : class_572.class_573.field_3410;
    }
    /** Host: the pose the third-person model takes for that hand. */
    public static class_572.class_573 armPoseForHost(class_742 player, class_1268 hand) { return method_4210(player, hand); }
}
