/*
 * Summoned minion built on class_1549 that registers five ordered goals and one target goal
 * limited to SummonRules.isNightVictim. Each tick it runs the parent logic first, then drops any
 * target once SummonRules.isNight is false. Damage tagged class_8103.field_42242 passes unchanged,
 * while other damage is capped so no single hit takes it below one health.
 */
package diax.apsgadgets.summon

import net.minecraft.class_1282
import net.minecraft.class_1299
import net.minecraft.class_1347
import net.minecraft.class_1361
import net.minecraft.class_1366
import net.minecraft.class_1376
import net.minecraft.class_1394
import net.minecraft.class_1549
import net.minecraft.class_1657
import net.minecraft.class_1937
import net.minecraft.class_8103

/** Summoned minion that hunts non-immune players at night. */
class RangoEntity(type: class_1299<out RangoEntity>, world: class_1937) : class_1549(type, world) {

	init {
		method_5971()
	}

	override fun method_5959() {
		field_6201.method_6277(0, class_1347(this))
		field_6201.method_6277(2, class_1366(this, 1.3, true))
		field_6201.method_6277(5, class_1394(this, 0.8))
		field_6201.method_6277(6, class_1361(this, class_1657::class.java, 8.0f))
		field_6201.method_6277(7, class_1376(this))
		field_6185.method_6277(1, CustomTargetGoal(this, 32.0, 10) { SummonRules.isNightVictim(this, it) })
	}

	override fun method_5958() {
		super.method_5958()
		// Drop the current target once night is over.
		if (!method_37908().field_9236 && !SummonRules.isNight(method_37908()) && method_5968() != null) {
			method_5980(null)
		}
	}

	override fun method_5640(distance: Double): Boolean = distance < 4096.0

	override fun method_23734(): Boolean = false

	override fun method_5643(source: class_1282, amount: Float): Boolean {
		if (source.method_48789(class_8103.field_42242)) {
			return super.method_5643(source, amount)
		}
		// Example: at health 10, an amount of 12 meets 12 >= 9.5, so 9.0 is applied and 1 remains.
		val safe = SummonRules.capDamage(method_6032(), amount)
		val taken = super.method_5643(source, safe)
		// At health 0.8, capDamage still applies 0.01 and leaves 0.79, so health is raised back to
		// 1.
		if (method_6032() < 1.0f) {
			method_6033(1.0f)
		}
		return taken
	}
}
