// Stand-in for Minecraft LivingEntity (health, attributes, status effects, attacker memory, death): plain host behaviour, not the real code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private final class_5132 attributes;
    private float health;
    private class_1309 attacker, attacking;
    private int lastAttackedTime, lastAttackTime;
    private final Map<class_1294, class_1293> effects = new LinkedHashMap<>();
    /** deathTime */
    public int field_6213;
    /** headYaw, bodyYaw, prevBodyYaw, prevHeadYaw */
    public float field_6241, field_6283, field_6220, field_6259;
    /** Host: the last hand swung. */
    public class_1268 lastSwing;

    protected class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        class_5132 registered = class_5132.DEFAULTS.get(type);
        attributes = registered != null ? registered : method_26827().method_26866();
        health = method_6063();
    }

    /** createLivingAttributes */
    public static class_5132.class_5133 method_26827() {
        return new class_5132.class_5133().method_26868(class_5134.field_23716, 20.0).method_26868(class_5134.field_23719, 0.7);
    }
    /** getAttributeValue */
    public double method_26825(class_5134 attribute) { return attributes.method_26864(attribute); }

    /** getHealth, setHealth, getMaxHealth */
    public float method_6032() { return health; }
    public void method_6033(float h) { health = Math.max(0, Math.min(h, method_6063())); }
    public float method_6063() { return (float) method_26825(class_5134.field_23716); }
    /** isDead */
    public boolean method_29504() { return health <= 0; }
    @Override public boolean method_5805() { return !method_31481() && health > 0; }

    /** damage: ALLOW_DAMAGE listeners may cancel; then health drops, the attacker is remembered, and at 0 it dies. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if ((method_5655() && !source.method_48789(class_8103.field_42242)) || method_29504() || method_37908().field_9236) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        if (source.method_5529() instanceof class_1309 by) {
            attacker = by; lastAttackedTime = field_6012;
            by.attacking = this; by.lastAttackTime = by.field_6012;
        }
        method_6033(health - amount);
        if (method_29504()) method_6078(source);
        return true;
    }
    /** onDeath */
    public void method_6078(class_1282 source) {}
    /** kill: dies at once. */
    @Override public void method_5768() { method_6033(0); method_6078(method_37908().method_48963().method_48830()); }

    /** getAttacker, getLastAttackedTime, getAttacking, getLastAttackTime */
    public class_1309 method_6065() { return attacker; }
    public int method_6117() { return lastAttackedTime; }
    public class_1309 method_6052() { return attacking; }
    public int method_6083() { return lastAttackTime; }

    /** addStatusEffect, removeStatusEffect, hasStatusEffect */
    public boolean method_6092(class_1293 effect) { effects.put(effect.method_5579(), effect); return true; }
    public boolean method_6016(class_1294 type) { return effects.remove(type) != null; }
    public boolean method_6059(class_1294 type) { return effects.containsKey(type); }

    /** swingHand */
    public void method_6104(class_1268 hand) { lastSwing = hand; }

    /** tick: effects run down; a dead non-player is removed after 20 ticks; otherwise it moves. */
    @Override
    public void method_5773() {
        super.method_5773();
        effects.values().removeIf(e -> !e.tickDown());
        if (method_29504()) {
            if (++field_6213 >= 20 && !(this instanceof class_1657) && !method_31481()) method_5650("KILLED");
            return;
        }
        if (!(this instanceof class_1657)) moveByVelocity();
    }
}
