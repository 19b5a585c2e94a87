package app.book

/** Direction of a sorted list. */
sealed class SortOrder {
    object Ascending : SortOrder()
    object Descending : SortOrder()
}
