package app.task

/**
 * One reading note of a book (bookmark, highlight, memo or ink) as the viewers and the data
 * source exchange it. status is the sync state, action the change to send ("I", "U", "D").
 */
class NoteItem {
    @JvmField var id: String? = null
    @JvmField var seq: Int = 0
    @JvmField var date: String? = null
    @JvmField var bookKey: String? = null
    @JvmField var chapterKey: String? = null
    @JvmField var status: Int = 0
    @JvmField var action: String? = null
    @JvmField var state: String? = null
    @JvmField var shared: Boolean = false
    @JvmField var type: Int = 0
    @JvmField var page: Int = 0
    @JvmField var title: String? = null
    @JvmField var memo: String? = null
    @JvmField var color: String? = null
    @JvmField var element: String? = null

    // The rest of a stored note (com.evdator.ebook.db.data.Note), kept so that a note read from
    // the store and saved again loses nothing: its server code, file number, chapter number, text,
    // free-writing content and PDF ink, and whether a list shows its chapter title above it.
    @JvmField var code: String? = null
    @JvmField var fileNo: Int = 0
    @JvmField var chapter: Int = 0
    @JvmField var text: String? = null
    @JvmField var freewrite: String? = null
    @JvmField var pdfInk: String? = null
    @JvmField var showTitle: Boolean = false

    /** The note's identity as the selection lists compare notes: the id of the stored note it was made from. */
    @JvmField var key: String? = null

    /** The code of the note's book (bookKey), under the name the audio sync sets it. */
    var bookCode: String?
        get() = bookKey
        set(value) {
            bookKey = value
        }

    /** Ties the note to a book (bookKey) before it is stored or handed to the engine. */
    fun bind(bookCode: String?) {
        bookKey = bookCode
    }
}
