package diax.apsgadgets.item

import net.minecraft.class_1657

/**
 * Правила доступа к предметам мода.
 */
object ModRules {
    /** Ник владельца мода. */
    const val DIAX_NAME = "GadgetKeeper"

    /** Уровень прав оператора, дающий права администратора. */
    const val ADMIN_PERMISSION_LEVEL = 2

    /** Владелец по нику, без учёта регистра. */
    fun isDiax(player: class_1657): Boolean =
        player.method_7334().name.equals(DIAX_NAME, ignoreCase = true)

    /** Владелец или игрок с уровнем прав [ADMIN_PERMISSION_LEVEL]. */
    fun isAdmin(player: class_1657): Boolean =
        isDiax(player) || player.method_5687(ADMIN_PERMISSION_LEVEL)
}
