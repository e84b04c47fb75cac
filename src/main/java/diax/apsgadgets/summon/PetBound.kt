package diax.apsgadgets.summon

import java.util.UUID

import net.minecraft.class_1308
import net.minecraft.class_1657

/**
 * Implemented by pets, so the shared follow and defend goals can find the owners.
 */
interface PetBound {
    val owners: MutableSet<UUID>
}

/**
 * The owner nearest to the pet among the players in its world, or null when none of them owns it.
 */
fun <T> T.nearestOwner(): class_1657? where T : class_1308, T : PetBound =
    method_37908().method_18456().filter { it.method_5667() in owners }.minByOrNull { method_5858(it) }
