package diax.apsgadgets.summon

import java.util.EnumSet

import net.minecraft.class_1308
import net.minecraft.class_1309
import net.minecraft.class_1352

// Target acquisition by custom rules: every intervalTicks, picks the
// nearest living entity in range that matches selector. Stands down while
// the current target is alive and still matches.
class CustomTargetGoal(
    private val mob: class_1308,
    private val range: Double,
    private val intervalTicks: Int,
    private val selector: (class_1309) -> Boolean
) : class_1352() {

    /**
     * Set by method_6264 and read by method_6269 right after, when the goal starts.
     */
    private var candidate: class_1309? = null

    init {
        method_6265(EnumSet.of(class_1352.class_4134.field_18408))
    }

    override fun method_6264(): Boolean {
        // With intervalTicks 20, the scan runs only on ticks 0, 20, 40 and so on; zero or negative
        // makes this throw.
        if (mob.field_6012 % intervalTicks != 0) return false
        val current = mob.method_5968()
        if (current != null && current.method_5805() && selector(current)) return false
        val box = mob.method_5829().method_1014(range)
        val found = mob.method_37908()
            .method_8390(class_1309::class.java, box) { e ->
                e !== mob && e.method_5805() && selector(e)
            }
            .minByOrNull { mob.method_5858(it) } ?: return false
        candidate = found
        return true
    }

    /**
     * The goal ends right after starting; the target stays on the mob, and the next scan picks
     * again.
     */
    override fun method_6266(): Boolean = false

    override fun method_6269() {
        mob.method_5980(candidate)
    }
}
