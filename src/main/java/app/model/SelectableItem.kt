package app.model

/**
 * A kind of change in the local database that a list view model reacts to (its selectedItems);
 * see event.EventType.
 */
typealias SelectableItem = event.EventType
