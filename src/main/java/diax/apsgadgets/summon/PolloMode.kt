package diax.apsgadgets.summon

/**
 * Forma de un Pollo. Se deduce del tipo de entidad cada vez que se consulta,
 * nunca se guarda.
 */
enum class PolloMode {
    /**
     * The order carries no meaning; nothing depends on the ordinal.
     */
    PEACEFUL,
    PET,
    BASE,
    SACRED,
}
