package diax.apsgadgets.summon

import diax.apsgadgets.item.ModRules
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents
import net.minecraft.class_1297
import net.minecraft.class_1308
import net.minecraft.class_1309
import net.minecraft.class_1531
import net.minecraft.class_1549
import net.minecraft.class_1628
import net.minecraft.class_1657
import net.minecraft.class_1937
import net.minecraft.class_4019
import net.minecraft.class_5132
import net.minecraft.class_5134

/** Shared balance rules for all summons. */
object SummonRules {

	/** Players that summons must never hurt. */
	fun isImmune(entity: class_1297?) = entity is class_1657 && ModRules.isDiax(entity)

	/** True for any summon entity. */
	fun isFriend(entity: class_1297?) =
		entity is PolloEntity || entity is RangoEntity ||
			entity is RagnoEntity || entity is AsmodeusEntity

	/**
	 * Alive, not an immune player, not another summon and not an armor stand.
	 */
	fun isVictim(entity: class_1309) =
		entity.method_5805() && !isImmune(entity) && !isFriend(entity) && entity !is class_1531

	/** Night in dimensions that have a sky and a running day cycle. */
	fun isNight(world: class_1937): Boolean {
		val dim = world.method_8597()
		// No night without a sky or when the time is fixed, so summons in such dimensions never
		// hunt.
		if (!dim.comp_642() || dim.method_29960()) return false
		// The world time counter keeps growing across days, so reduce it to the 0..23999 tick
		// range of one day first; 13000..22999 is the stretch counted as night.
		val time = world.method_8532() % 24000L
		return time in 13000L..22999L
	}

	fun isNightVictim(hunter: class_1308, entity: class_1309): Boolean {
		val world = hunter.method_37908()
		return isNight(world) && entity is class_1657 && entity.method_5805() &&
			!isImmune(entity) && !entity.method_7325()
	}

	/**
	 * Per-hit damage cap: a single hit never takes more than all but one
	 * point of health. Returns the damage to actually apply.
	 */
	fun capDamage(health: Float, amount: Float): Float =
		if (amount >= health - 0.5f) (health - 1.0f).coerceAtLeast(0.01f) else amount

	/** Hook the immunity rule into the damage pipeline. */
	fun register() {
		// Never let a summon harm an immune player (checks both the attacker
		// and the direct source of the damage).
		ServerLivingEntityEvents.ALLOW_DAMAGE.register { entity, source, _ ->
			!(isImmune(entity) && (isFriend(source.method_5529()) || isFriend(source.method_5526())))
		}
	}

	/**
	 * Shared base values for every summon; the per-kind builders add movement values on top.
	 */
	private fun maxed(builder: class_5132.class_5133) =
		builder
			.method_26868(class_5134.field_23716, 1024.0)
			.method_26868(class_5134.field_23721, 2048.0)
			.method_26868(class_5134.field_23722, 5.0)
			.method_26868(class_5134.field_23718, 1.0)
			.method_26868(class_5134.field_23724, 30.0)
			.method_26868(class_5134.field_23725, 20.0)
			.method_26868(class_5134.field_23717, 128.0)

	fun polloAttributes(): class_5132.class_5133 {
		val builder = maxed(class_1308.method_26828())
			.method_26868(class_5134.field_23719, 0.45)
			.method_26868(class_5134.field_23720, 0.8)
		return builder
	}

	fun rangoAttributes(): class_5132.class_5133 =
		maxed(class_1549.method_26907())
			.method_26868(class_5134.field_47760, 0.0625)

	fun ragnoAttributes(): class_5132.class_5133 =
		maxed(class_1628.method_26923())

	fun asmodeusAttributes(): class_5132.class_5133 =
		maxed(class_4019.method_26885())
			.method_26868(class_5134.field_23719, 0.45)
}
