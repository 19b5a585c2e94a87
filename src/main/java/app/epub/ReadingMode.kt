package app.epub

/**
 * The mode a book is read in, stored with the records made while reading (BookViewModel.createNote)
 * as its number: the viewer's main screen, or the audio viewer's driving screen.
 */
enum class ReadingMode(val value: Int) {
    NORMAL(0),
    DRIVING(1);

    companion object {
        /** The mode stored as value; a number no mode has is read as NORMAL. */
        fun fromValue(value: Int): ReadingMode = entries.firstOrNull { it.value == value } ?: NORMAL
    }
}
