package diax.apsgadgets.summon

import net.minecraft.class_1282
import net.minecraft.class_1299
import net.minecraft.class_1309
import net.minecraft.class_1628
import net.minecraft.class_1937
import net.minecraft.class_243
import net.minecraft.class_2902
import net.minecraft.class_3532
import net.minecraft.class_8103

/**
 * El Ragno: de noche caza a sus presas volando recto hacia ellas; de día suelta
 * su objetivo y deambula. Se mueve a mano, sin navegación.
 */
class RagnoEntity(type: class_1299<out RagnoEntity>, world: class_1937) : class_1628(type, world) {

    private var attackCooldown = 0
    private var wanderPoint: class_243? = null

    init {
        method_5971() // no despawnea
        // atraviesa bloques y no le afecta la gravedad: se gobierna a mano
        field_5960 = true
        method_5875(true)
    }

    // Solo busca presas nocturnas (según SummonRules).
    override fun method_5959() {
        field_6185.method_6277(1, CustomTargetGoal(this, 200.0, 10) { SummonRules.isNightVictim(this, it) })
    }

    override fun method_5958() {
        super.method_5958()
        if (method_37908().field_9236) return
        if (attackCooldown > 0) attackCooldown--

        // De día suelta cualquier presa.
        val night = SummonRules.isNight(method_37908())
        // It drops the target here and also refuses to hunt below, so a target set by another
        // route is still ignored by day.
        if (!night && method_5968() != null) method_5980(null)

        val hunted = if (night) method_5968()?.takeIf { it.method_5805() } else null
        if (hunted != null) hunt(hunted) else wander()
    }

    // Va en línea recta hacia la presa y la muerde al alcanzarla.
    private fun hunt(t: class_1309) {
        face(t.method_23317() - method_23317(), t.method_23321() - method_23321())
        if (method_5829().method_1014(1.0).method_994(t.method_5829())) {
            method_18799(class_243.field_1353) // se detiene
            if (attackCooldown <= 0) {
                method_6121(t)
                attackCooldown = 20
            }
        } else {
            steerTo(class_243(t.method_23317(), t.method_23318(), t.method_23321()), HUNT_SPEED)
        }
    }

    // Paseo: elige un punto y lo recorre con calma; cambia de punto al llegar o cada 600 ticks.
    private fun wander() {
        val point = wanderPoint
        // 16 is a squared distance, so it arrives within 4 blocks; a null point from an unloaded
        // chunk is simply retried on the next tick.
        if (point == null || method_5707(point) < 16.0 || field_6012 % 600 == 0) {
            wanderPoint = pickWanderPoint()
            // It stops while choosing, so it never drifts on its old velocity.
            method_18799(class_243.field_1353)
            return
        }
        face(point.field_1352 - method_23317(), point.field_1350 - method_23321())
        steerTo(point, WANDER_SPEED)
    }

    // Punto al azar a 20-60 bloques, a la altura de la superficie. Solo vale si
    // el chunk ya está cargado; si no, null.
    private fun pickWanderPoint(): class_243? {
        val angle = field_5974.method_43058() * Math.PI * 2
        val distance = 20.0 + field_5974.method_43058() * 40.0
        val px = method_23317() + Math.cos(angle) * distance
        val pz = method_23321() + Math.sin(angle) * distance
        val bx = class_3532.method_15357(px)
        val bz = class_3532.method_15357(pz)
        // The shift by 4 turns block coordinates into chunk coordinates; heightmap reads on an
        // unloaded chunk are avoided.
        if (!method_37908().method_8393(bx shr 4, bz shr 4)) return null
        val ground = method_37908().method_8624(
            class_2902.class_2903.field_13203, bx, bz
        )
        return class_243(px, ground.toDouble(), pz)
    }

    // Velocidad en línea recta hacia el punto, como mucho `speed` por tick.
    private fun steerTo(goal: class_243, speed: Double) {
        val delta = goal.method_1020(method_19538())
        // The name says horizontal, but this is the full 3D length, so vertical distance counts
        // toward the speed limit too.
        val horizontal = delta.method_1033()
        method_18799(
            if (horizontal < 0.01) class_243.field_1353
            else delta.method_1021(minOf(speed, horizontal) / horizontal)
        )
    }

    // Gira cuerpo y cabeza hacia el vector horizontal dado (componentes x y z).
    private fun face(dx: Double, dz: Double) {
        // Minecraft yaw has 0 facing +z, so the result of atan2 is shifted by 90 degrees.
        val yaw = (class_3532.method_15349(dz, dx) * 180.0 / Math.PI).toFloat() - 90f
        method_36456(yaw)
        field_6283 = yaw
        field_6241 = yaw
    }

    override fun method_23734(): Boolean = false

    // El daño que ignora la invulnerabilidad pasa entero; el resto se limita
    // y la vida nunca baja de un punto.
    override fun method_5643(source: class_1282, amount: Float): Boolean {
        if (source.method_48789(class_8103.field_42242)) {
            return super.method_5643(source, amount)
        }
        val survived = super.method_5643(source, SummonRules.capDamage(method_6032(), amount))
        if (method_6032() < 1f) method_6033(1f)
        return survived
    }

    companion object {
        private const val HUNT_SPEED = 0.9
        private const val WANDER_SPEED = 0.25
    }
}
