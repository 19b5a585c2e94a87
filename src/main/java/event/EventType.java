package event;

/**
 * What changed in the local database. The Realm change listeners in app.realm.listeners put one of
 * these on AnalyticsHub.events when the stored objects of their model are updated.
 */
public enum EventType {
    /** User records. */
    user,
    /** Device records. */
    device,
    /** Category records. */
    category,
    /** BlogArt (board article) records. */
    blogart,
    /** Reading notes (Note records). */
    annotation,
    /** Font records. */
    font,
    /** Books of the shelf (Book records). */
    purchase,
    /** SearchHistory records. */
    searchHistory,
    /** Nothing: what a list view model listens to when it follows no stored model (BaseViewModel). */
    none
}
