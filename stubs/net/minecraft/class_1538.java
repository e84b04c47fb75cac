// Stand-in for Minecraft LightningEntity (hits what stands at it on its first tick unless cosmetic, gone after 10 ticks): plain host behaviour, not the real code.
package net.minecraft;

public class class_1538 extends class_1297 {
    private boolean cosmetic;

    public class_1538(class_1299<class_1538> type, class_1937 world) { super(type, world); }

    /** refreshPositionAfterTeleport */
    public void method_29495(class_243 pos) { method_5808(pos.field_1352, pos.field_1351, pos.field_1350, 0f, 0f); }
    /** setCosmetic */
    public void method_29498(boolean cosmetic) { this.cosmetic = cosmetic; }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6012 == 1 && !cosmetic && !method_37908().field_9236) {
            for (class_1297 e : method_37908().method_8333(this, method_5829().method_1009(3, 6, 3), e -> true)) {
                e.method_5643(method_37908().method_48963().method_48830(), 5f);
            }
        }
        if (field_6012 >= 10) method_31472();
    }
}
