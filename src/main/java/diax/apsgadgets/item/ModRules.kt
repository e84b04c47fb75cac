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

    /** Владелец по нику, без учёта регистра, и только если сервер проверяет аккаунты (online mode):
     *  иначе ник выбирает сам игрок. На клиенте сервера нет, решает сервер. */
    fun isDiax(player: class_1657): Boolean =
        player.method_7334().name.equals(DIAX_NAME, ignoreCase = true) &&
            player.method_37908().method_8503()?.method_3828() != false

    /** Владелец или игрок с уровнем прав [ADMIN_PERMISSION_LEVEL]. */
    fun isAdmin(player: class_1657): Boolean =
        isDiax(player) || player.method_5687(ADMIN_PERMISSION_LEVEL)
}
