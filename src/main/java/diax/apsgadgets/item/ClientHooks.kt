package diax.apsgadgets.item

/**
 * Хуки открытия клиентских экранов. Клиент подставляет реализации;
 * по умолчанию они ничего не делают.
 */
object ClientHooks {
    /**
     * The defaults are empty so that calls on a server without a client do nothing; the client
     * replaces them at startup.
     */
    @JvmStatic
    var openScrollScreen: Runnable = Runnable {}

    /** Открытие экрана священного текста. Реализует клиент. */
    @JvmStatic
    var openSacredTextScreen: Runnable = Runnable {}

    /** Открытие экрана Библии ([BibleItem]). Реализует клиент. */
    @JvmStatic
    var openBibleScreen: Runnable = Runnable {}
}
