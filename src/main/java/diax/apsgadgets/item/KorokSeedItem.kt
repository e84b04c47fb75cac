/*
 * Binds a seed stack to one player and keeps that binding in the stack's class_9334.field_49628
 * compound under two keys: the owner's UUID and the owner's name. The per-tick hook binds an
 * unbound stack to the class_3222 holding it and records the find in LeaderboardData, and it
 * throws out a stack bound to another player. The companion helpers read, set and clear the two
 * keys, and each of them treats an empty stack or another item as having no owner.
 */
package diax.apsgadgets.item

import diax.apsgadgets.leaderboard.LeaderboardData
import java.util.UUID
import kotlin.jvm.JvmStatic
import net.minecraft.class_124
import net.minecraft.class_1297
import net.minecraft.class_1657
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1836
import net.minecraft.class_1937
import net.minecraft.class_2487
import net.minecraft.class_2561
import net.minecraft.class_3218
import net.minecraft.class_3222
import net.minecraft.class_9279
import net.minecraft.class_9334

class KorokSeedItem(settings: class_1792.class_1793) : class_1792(settings) {
    override fun method_7888(stack: class_1799, world: class_1937, entity: class_1297, slot: Int, selected: Boolean) {
        // The logic runs only when field_9236 is false, the world is a class_3218 and the entity
        // is a class_3222; every other case goes straight to the superclass call.
        if (!world.field_9236 && world is class_3218 && entity is class_3222) {
            val owner = getOwner(stack)
            if (owner == null) {
                bind(stack, entity)
                // The find is recorded only in the unbound branch, so each binding is recorded
                // once; a stack emptied by clearOwner is recorded again the next time it binds.
                LeaderboardData.recordKorokSeedFound(world.method_8503(), entity)
            } else if (owner != entity.method_5667()) {
                // A seed bound to someone else is dropped out of this player's inventory
                val dropped = stack.method_7972()
                // The copy is taken before the stack is shrunk by its full count, so dropped keeps
                // every item while the held stack ends up empty; the return then skips the
                // superclass call.
                stack.method_7934(stack.method_7947())
                entity.method_5775(dropped)
                return
            }
        }
        super.method_7888(stack, world, entity, slot, selected)
    }

    override fun method_7851(stack: class_1799, context: class_1792.class_9635, tooltip: MutableList<class_2561>, type: class_1836) {
        val ownerName = getOwnerName(stack)
        // The text depends on the stored name, not the UUID, so a stack that has a UUID but a
        // blank name still shows the unbound line.
        if (ownerName == null) {
            tooltip.add(class_2561.method_43471("item.apsgadgets.korok_seed.unbound").method_27692(class_124.field_1080))
        } else {
            tooltip.add(class_2561.method_43469("item.apsgadgets.korok_seed.owner", ownerName).method_27692(class_124.field_1065))
        }
    }

    companion object {
        private const val OWNER_KEY = "ApsGadgetsKorokSeedOwner"
        private const val OWNER_NAME_KEY = "ApsGadgetsKorokSeedOwnerName"

        @JvmStatic
        fun getOwner(stack: class_1799): UUID? {
            if (stack.method_7960() || stack.method_7909() !is KorokSeedItem) {
                return null
            }
            val customData = stack.method_57824(class_9334.field_49628) ?: return null
            val compound = customData.method_57461()
            // The key check comes first, so a compound without an owner yields null.
            return if (compound.method_25928(OWNER_KEY)) compound.method_25926(OWNER_KEY) else null
        }

        @JvmStatic
        fun getOwnerName(stack: class_1799): String? {
            if (stack.method_7960() || stack.method_7909() !is KorokSeedItem) {
                return null
            }
            val customData = stack.method_57824(class_9334.field_49628) ?: return null
            val compound = customData.method_57461()
            val name = compound.method_10558(OWNER_NAME_KEY)
            // A blank stored name counts the same as no name.
            return if (name.isBlank()) null else name
        }

        @JvmStatic
        fun bindIfUnbound(stack: class_1799, player: class_3222): Boolean {
            if (stack.method_7960() || stack.method_7909() !is KorokSeedItem) {
                return false
            }
            // This returns true only when this call itself wrote the owner.
            if (getOwner(stack) != null) {
                return false
            }
            bind(stack, player)
            return true
        }

        @JvmStatic
        fun clearOwner(stack: class_1799) {
            if (stack.method_7960() || stack.method_7909() !is KorokSeedItem) {
                return
            }
            val customData = stack.method_57824(class_9334.field_49628) ?: return
            val compound = customData.method_57461()
            compound.method_10551(OWNER_KEY)
            compound.method_10551(OWNER_NAME_KEY)
            // Once both keys are gone, an empty compound is removed as a component rather than
            // stored empty; any other keys are written back.
            if (compound.method_33133()) {
                stack.method_57381(class_9334.field_49628)
            } else {
                stack.method_57379(class_9334.field_49628, class_9279.method_57456(compound))
            }
        }

        @JvmStatic
        fun isAllowedFor(player: class_1657, stack: class_1799): Boolean {
            if (stack.method_7960() || stack.method_7909() !is KorokSeedItem) {
                return true
            }
            // Empty stacks, other items and unbound seeds are allowed for anyone; only a bound
            // seed is limited to its owner's UUID.
            val owner = getOwner(stack) ?: return true
            return owner == player.method_5667()
        }

        private fun bind(stack: class_1799, player: class_3222) {
            val customData = stack.method_57824(class_9334.field_49628)
            val compound = customData?.method_57461() ?: class_2487()
            // An existing owner is never overwritten, even when bind is called directly.
            if (compound.method_25928(OWNER_KEY)) {
                return
            }
            compound.method_25927(OWNER_KEY, player.method_5667())
            // The profile name is stored beside the UUID, and getOwnerName and the tooltip read it
            // from there.
            compound.method_10582(OWNER_NAME_KEY, player.method_7334().name)
            stack.method_57379(class_9334.field_49628, class_9279.method_57456(compound))
        }
    }
}
