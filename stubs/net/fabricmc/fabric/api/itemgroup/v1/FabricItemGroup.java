// Stand-in for Fabric API FabricItemGroup: plain host behaviour, not the real code.
package net.fabricmc.fabric.api.itemgroup.v1;

import net.minecraft.class_1761;

public final class FabricItemGroup {
    private FabricItemGroup() {}

    public static class_1761.class_7913 builder() { return new class_1761.class_7913(); }
}
