package app.task

import java.util.Date

/** One stored search (SearchHistory): its text, when it ran, its kind and its key. */
class SearchResultItem(
    @JvmField val text: String?,
    @JvmField val date: Date?,
    @JvmField val type: Int,
    @JvmField val pk: String?
) {
    /** The searched text under the name the search-history observer reads (app.ebook.handlers.StateObserver). */
    @JvmField val title: String? = text
}
