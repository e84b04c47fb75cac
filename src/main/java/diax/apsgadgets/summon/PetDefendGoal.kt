/*
 * Target goal that turns the pet on whoever recently attacked its nearest owner, or failing that,
 * on whoever that owner recently hit. method_6264 stores the choice in candidate, and method_6269
 * hands it to the pet's target setter. Because method_6266 returns false, the goal acts once per
 * activation.
 */
package diax.apsgadgets.summon

import java.util.EnumSet

import net.minecraft.class_1308
import net.minecraft.class_1309
import net.minecraft.class_1352

// Defends the owner: retaliates against whoever last hurt them or was
// last hit by them, within the last 100 ticks.
class PetDefendGoal<T>(private val mob: T) : class_1352()
        where T : class_1308, T : PetBound {

    private var candidate: class_1309? = null

    init {
        method_6265(EnumSet.of(class_1352.class_4134.field_18408))
    }

    override fun method_6264(): Boolean {
        val owner = mob.nearestOwner() ?: return false
        val hurtBy = owner.method_6065()
        val hit = owner.method_6052()
        val threat = when {
            // The attacker takes priority over the owner's own target; a gap of 99 ticks still
            // counts, while a gap of 100 does not.
            hurtBy != null && owner.field_6012 - owner.method_6117() < 100 -> hurtBy
            hit != null && owner.field_6012 - owner.method_6083() < 100 -> hit
            else -> return false
        }
        if (threat === mob || threat.method_5667() in mob.owners) return false
        if (!SummonRules.isVictim(threat)) return false
        candidate = threat
        return true
    }

    override fun method_6266(): Boolean = false

    override fun method_6269() {
        mob.method_5980(candidate)
    }
}
