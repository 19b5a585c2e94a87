package app.click

/**
 * Host of the book lists and viewers' screens: told of what the user did there (open a book's
 * page, postpone a popup, refresh, show the offline view...) as a ViewerEvent.
 */
interface BookActionListener {
    fun onHomeEvent(ev: ViewerEvent)
}
