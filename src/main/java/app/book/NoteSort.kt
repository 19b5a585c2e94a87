package app.book

/** How a book's notes are listed: by date or by position in the book, in the given order. */
sealed class NoteSort(@JvmField val order: SortOrder) {
    class ByDate(order: SortOrder) : NoteSort(order)
    class ByPosition(order: SortOrder) : NoteSort(order)
}
