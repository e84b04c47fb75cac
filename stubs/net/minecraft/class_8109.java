// Stand-in for Minecraft DamageSources (the world's damage source factory): plain host behaviour, not the real code.
package net.minecraft;

import java.util.Set;

public class class_8109 {
    /** generic, outOfWorld */
    public class_1282 method_48830() { return new class_1282("generic", Set.of(), null, null); }
    public class_1282 method_51847() { return new class_1282("outOfWorld", Set.of(class_8103.field_42242), null, null); }
    /** playerAttack, mobAttack */
    public class_1282 method_48802(class_1657 player) { return new class_1282("player", Set.of(), player, player); }
    public class_1282 method_48812(class_1309 mob) { return new class_1282("mob", Set.of(), mob, mob); }
    /** sonicBoom */
    public class_1282 method_48821(class_1297 attacker) { return new class_1282("sonic_boom", Set.of(), attacker, attacker); }
    /** explosion(explosion): the exploding entity is the source. */
    public class_1282 method_48807(class_1927 explosion) {
        class_1297 by = explosion == null ? null : explosion.method_8347();
        return new class_1282("explosion", Set.of(class_8103.field_42249), by, by);
    }
}
