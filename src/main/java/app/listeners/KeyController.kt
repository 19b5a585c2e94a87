package app.listeners

/**
 * Paging by hardware keys. A viewer sets itself as EvdatorActivity.keyController; the activity
 * then turns volume, page, arrow, A/B and menu keys into these calls.
 */
interface KeyController {
    /** Goes to the previous page. */
    fun movePrevious()

    /** Goes to the next page. */
    fun moveNext()

    /** Handles the menu key; returns whether the key was consumed. */
    fun handleMenu(): Boolean
}
