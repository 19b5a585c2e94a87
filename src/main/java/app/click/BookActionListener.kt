package app.click

/**
 * Host of the book lists and viewers' screens: told of what the user did there (open a book's
 * page, postpone a popup, refresh, show the offline view...) as a ViewerEvent. Kotlin hosts
 * implement onHomeEvent, Java hosts onItemClicked; each hands on to the other, and the
 * dispatchers call onEvent.
 */
interface BookActionListener {
    fun onHomeEvent(ev: ViewerEvent): Unit = onItemClicked(ev)

    fun onItemClicked(ev: ViewerEvent): Unit = onHomeEvent(ev)

    fun onEvent(ev: ViewerEvent): Unit = onHomeEvent(ev)

    /** The name the list holders' click listeners call. */
    fun onAction(ev: ViewerEvent): Unit = onHomeEvent(ev)

    /** The name the report row's menu calls (app.listeners.ReportMenuHandler). */
    fun post(ev: ViewerEvent): Unit = onHomeEvent(ev)
}
