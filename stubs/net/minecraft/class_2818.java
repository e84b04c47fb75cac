// Stand-in for Minecraft WorldChunk (a 16-wide column of sections): plain host behaviour, not the real code.
package net.minecraft;

public class class_2818 {
    private final class_1937 world;
    private final class_2826[] sections;

    public class_2818(class_1937 world, int cx, int cz) {
        this.world = world;
        this.sections = new class_2826[(world.method_31600() - world.method_31607()) >> 4];
        for (int i = 0; i < sections.length; i++) sections[i] = new class_2826();
    }

    /** getSectionArray */
    public class_2826[] method_12006() { return sections; }
    /** getBlockState */
    public class_2680 method_8320(class_2338 pos) {
        int i = (pos.method_10264() - world.method_31607()) >> 4;
        if (i < 0 || i >= sections.length) return class_2246.field_10124.method_9564();
        return sections[i].method_12254(pos.method_10263() & 15, pos.method_10264() & 15, pos.method_10260() & 15);
    }
    /** Host: sets the state and returns the old one. */
    class_2680 setBlockState(class_2338 pos, class_2680 state) {
        return sections[(pos.method_10264() - world.method_31607()) >> 4]
                .method_12256(pos.method_10263() & 15, pos.method_10264() & 15, pos.method_10260() & 15, state);
    }
}
