/*
 * Follow goal that starts when the nearest owner is at least startDistance away, compared as
 * squared distances. It keeps running while that owner is alive and more than 3 blocks off
 * (squared 9.0). On every tick the pet looks at the owner, and every 10 ticks it either teleports
 * beside the owner or renews its path toward them.
 */
package diax.apsgadgets.summon

import java.util.EnumSet

import net.minecraft.class_1308
import net.minecraft.class_1352
import net.minecraft.class_1657

// Walks the pet back to its nearest owner once it is startDistance away,
// and teleports it next to the owner from teleportDistance on.
class PetFollowGoal<T>(
    private val mob: T,
    private val speed: Double,
    private val startDistance: Float,
    private val teleportDistance: Float
) : class_1352() where T : class_1308, T : PetBound {

    private var owner: class_1657? = null
    private var timer = 0

    init {
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406))
    }

    override fun method_6264(): Boolean {
        val o = mob.nearestOwner() ?: return false
        // With startDistance 5, an owner 4.9 blocks away gives 24.01 < 25, so the goal does not
        // start.
        if (mob.method_5858(o) < startDistance * startDistance) return false
        owner = o
        return true
    }

    override fun method_6266(): Boolean {
        val o = owner ?: return false
        return o.method_5805() && mob.method_5858(o) > 9.0
    }

    override fun method_6269() { timer = 0 }

    override fun method_6270() {
        owner = null
        mob.method_5942().method_6340()
    }

    override fun method_6268() {
        val o = owner ?: return
        mob.method_5988().method_6226(o, 10f, mob.method_5978().toFloat())
        // timer is reset to 0 on start, so the first tick decrements it to -1 and acts at once;
        // after that, the goal acts every 10 ticks.
        if (--timer > 0) return
        timer = 10
        if (mob.method_5858(o) >= teleportDistance * teleportDistance) {
            val rng = mob.method_59922()
            mob.method_5808(
                o.method_23317() + rng.method_43048(3) - 1, o.method_23318(), o.method_23321() + rng.method_43048(3) - 1,
                mob.method_36454(), mob.method_36455()
            )
            mob.method_5942().method_6340()
        } else {
            mob.method_5942().method_6335(o, speed)
        }
    }
}
