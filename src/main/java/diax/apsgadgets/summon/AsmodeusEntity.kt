/*
 * Summoned pet whose goal set is rebuilt from scratch both when goals are initialized and after
 * saved data is read, so the inherited behaviour does not come back. Its owners set decides which
 * players PetFollowGoal and PetDefendGoal react to. It also decides which entities the pet refuses
 * to target or attack, and it is what gets saved under the Owners list. Invulnerability-bypassing
 * damage passes through unchanged. Any other hit is capped first and then leaves health at no less
 * than 1.
 */
package diax.apsgadgets.summon

import java.util.HashSet
import java.util.UUID

import net.minecraft.class_1282
import net.minecraft.class_1297
import net.minecraft.class_1299
import net.minecraft.class_1309
import net.minecraft.class_1347
import net.minecraft.class_1361
import net.minecraft.class_1366
import net.minecraft.class_1376
import net.minecraft.class_1394
import net.minecraft.class_1657
import net.minecraft.class_1937
import net.minecraft.class_2487
import net.minecraft.class_2499
import net.minecraft.class_2519
import net.minecraft.class_4019
import net.minecraft.class_8103

// Asmodeus: a pet that follows and defends its owners, survives ordinary
// damage, and never targets immune entities, friends or its owners.
class AsmodeusEntity(type: class_1299<out AsmodeusEntity>, world: class_1937) :
    class_4019(type, world), PetBound {

    /**
     * Player UUIDs that own this pet; cleared and refilled on load, and a UUID listed twice is
     * kept only once.
     */
    override val owners: MutableSet<UUID> = HashSet()

    init {
        // a pet must never despawn
        this.method_5971()
    }

    override fun method_5959() {
        super.method_5959()
        // Runs after super so that the clears inside applyPetGoals also remove the goals the
        // parent has just registered.
        applyPetGoals()
    }

    private fun applyPetGoals() {
        // drop the inherited goals and install the pet's own
        field_6201.method_35113 { true }
        field_6185.method_35113 { true }
        // Lower numbers win, so swimming at 0 takes precedence over melee at 2 and following at 3.
        field_6201.method_6277(0, class_1347(this))
        field_6201.method_6277(2, class_1366(this, 1.3, true))
        field_6201.method_6277(3, PetFollowGoal(this, 1.2, 5f, 24f))
        field_6201.method_6277(5, class_1394(this, 1.0))
        field_6201.method_6277(6, class_1361(this, class_1657::class.java, 8f))
        field_6201.method_6277(7, class_1376(this))
        field_6185.method_6277(1, PetDefendGoal(this))
    }

    // never target or attack immune entities, friends or owners
    override fun method_5980(target: class_1309?) {
        if (target != null && (SummonRules.isImmune(target) || SummonRules.isFriend(target)
                || target.method_5667() in owners)) {
            super.method_5980(null)
        } else {
            super.method_5980(target)
        }
    }

    override fun method_6121(target: class_1297): Boolean {
        if (SummonRules.isImmune(target) || SummonRules.isFriend(target) || target.method_5667() in owners) {
            return false
        }
        return super.method_6121(target)
    }

    // apart from invulnerability-bypassing damage, hits are capped and
    // health never drops below 1
    override fun method_5643(source: class_1282, amount: Float): Boolean {
        if (source.method_48789(class_8103.field_42242)) return super.method_5643(source, amount)
        val result = super.method_5643(source, SummonRules.capDamage(this.method_6032(), amount))
        // The clamp runs after the parent has applied the hit, so even a blow that brings health
        // to zero leaves the pet at 1.
        if (this.method_6032() < 1f) this.method_6033(1f)
        return result
    }

    override fun method_5652(nbt: class_2487) {
        super.method_5652(nbt)
        val list = class_2499()
        for (owner in owners) list.add(class_2519.method_23256(owner.toString()))
        nbt.method_10566("Owners", list)
    }

    override fun method_5749(nbt: class_2487) {
        super.method_5749(nbt)
        owners.clear()
        // 8 = string tag type
        val list = nbt.method_10554("Owners", 8)
        for (i in 0 until list.size) {
            // An unparsable entry is skipped rather than aborting the whole load.
            runCatching { owners.add(UUID.fromString(list.method_10608(i))) }
        }
        // Reapplied here so the reloaded entity carries the pet's own goals.
        applyPetGoals()
    }
}
