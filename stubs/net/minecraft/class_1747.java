// Stand-in for Minecraft BlockItem (the item form of a block): plain host behaviour, not the real code.
package net.minecraft;

import java.util.Map;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1793 settings) {
        super(settings);
        this.block = block;
        // The host links the block to this item right away (the real game does it at registration).
        method_7713(field_8003, this);
    }

    /** getBlock */
    public class_2248 method_7711() {
        return block;
    }

    /** appendBlocks */
    public void method_7713(Map<class_2248, class_1792> map, class_1792 item) {
        map.put(block, item);
    }

    /** getTranslationKey: "block.<ns>.<path>" from the block registry id. */
    @Override
    public String method_7876() {
        class_2960 id = class_7923.field_41175.method_10221(block);
        return id == null ? super.method_7876() : "block." + id.method_42093();
    }
}
