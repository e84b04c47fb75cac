// Stand-in for Minecraft BakedModel (a unit cube: one quad per face): plain host behaviour, not the real code.
package net.minecraft;

import java.util.List;

public class class_1087 {
    /** getQuads: one for each face, none for the unculled list. */
    public List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random) {
        return face == null ? List.of() : List.of(new class_777(face));
    }
}
