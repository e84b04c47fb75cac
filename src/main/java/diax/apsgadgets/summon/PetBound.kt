package diax.apsgadgets.summon

import java.util.UUID

/**
 * Implemented by pets, so the shared follow and defend goals can find the owners.
 */
interface PetBound {
    val owners: MutableSet<UUID>
}
