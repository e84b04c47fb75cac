// Stand-in for Minecraft DamageSource (a damage type name, its tags, the attacker and the direct source): plain host behaviour, not the real code.
package net.minecraft;

import java.util.Set;

public class class_1282 {
    private final String type;
    private final Set<String> tags;
    private final class_1297 source, attacker;

    public class_1282(String type, Set<String> tags, class_1297 source, class_1297 attacker) {
        this.type = type; this.tags = tags; this.source = source; this.attacker = attacker;
    }

    /** getSource (direct), getAttacker */
    public class_1297 method_5526() { return source; }
    public class_1297 method_5529() { return attacker; }
    /** isIn(tag) */
    public boolean method_48789(String tag) { return tags.contains(tag); }
    /** getName */
    public String method_5525() { return type; }
    @Override public String toString() { return type; }
}
