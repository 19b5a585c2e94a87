package app.click

/*
 * The click dispatchers tell a BookActionListener host of an event as onItemClicked or onEvent;
 * both are its onHomeEvent.
 */

fun BookActionListener.onItemClicked(ev: ViewerEvent) = onHomeEvent(ev)

fun BookActionListener.onEvent(ev: ViewerEvent) = onHomeEvent(ev)
