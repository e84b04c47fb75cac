// Stand-in for Fabric API FabricDefaultAttributeRegistry: plain host behaviour, not the real code.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

public final class FabricDefaultAttributeRegistry {
    private FabricDefaultAttributeRegistry() {}

    /** The built attributes become the type's defaults; a second registration replaces the first. */
    public static void register(class_1299<? extends class_1309> type, class_5132.class_5133 builder) {
        class_5132.DEFAULTS.put(type, builder.method_26866());
    }
}
