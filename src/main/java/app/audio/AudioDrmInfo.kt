package app.audio

/**
 * A book's reading position as the viewers and the server exchange it (the record of
 * ResGetReadBookSync / ReqSetReadBookUpdate.Book): file number, position in that file, percent read
 * and when it was read. The same record carries what each viewer resumes from: the page (PDF and
 * comic also the scroll offset and zoom), the EPUB file path, DRM key and position, and the
 * settings value, version and content key the audio viewer compares with its book. Callers also
 * name it ReadBookSyncItem.
 */
class AudioDrmInfo(
    @JvmField val bookcode: String,
    @JvmField val seq: Int?,
    @JvmField val readPercent: Int,
    @JvmField val lastReadFile: Int?,
    @JvmField val lastReadPos: String?,
    @JvmField val lastReadDate: String?
) {
    /** The server record's last field (always "" from the server mapping); see ResponseHandler. */
    constructor(
        bookcode: String, seq: Int?, readPercent: Int, lastReadFile: Int?, lastReadPos: String?,
        lastReadDate: String?, contentKey: String?
    ) : this(bookcode, seq, readPercent, lastReadFile, lastReadPos, lastReadDate) {
        this.contentKey = contentKey
    }

    /**
     * A record of the audio book made on this device (app.ebook.handlers.BookViewModel.createNote):
     * the book, its settings value, the range from start to end, the reading mode it was made in,
     * when it was made and the book's type.
     */
    constructor(
        bookcode: String, settingValue: Int, start: Int, end: Int, mode: app.epub.ReadingMode,
        date: String?, bookType: Int
    ) : this(bookcode, null, 0, null, null, date) {
        this.settingValue = settingValue
        this.start = start
        this.end = end
        this.readingMode = mode
        this.bookType = bookType
    }

    @JvmField var start: Int = 0
    @JvmField var end: Int = 0
    @JvmField var readingMode: app.epub.ReadingMode? = null
    @JvmField var bookType: Int = 0

    @JvmField var bookId: String = bookcode
    @JvmField var lastReadPercent: Int = readPercent
    @JvmField var page: Int = lastReadFile ?: 0
    @JvmField var lastPage: Int = lastReadFile ?: 0
    @JvmField var position: String? = lastReadPos
    @JvmField var date: String? = lastReadDate
    @JvmField var oriDate: String? = lastReadDate
    @JvmField var filePath: String? = null
    @JvmField var drmKey: String? = null
    @JvmField var contentKey: String? = null
    @JvmField var version: Int = 0
    @JvmField var settingValue: Int = 0
    @JvmField var positionX: Float = 0f
    @JvmField var positionY: Float = 0f
    @JvmField var zoomScale: Float = 1f
    @JvmField var offsetX: Float = 0f
    @JvmField var offsetY: Float = 0f
    @JvmField var scale: Float = 1f

    /** Whether the record is usable: it names a book (a record without a book code is empty). */
    val enabled: Boolean
        get() = bookcode.isNotBlank()

    /** The record's file number (the audio track) under the name the resume question's answer reads. */
    @JvmField val key: Int = lastReadFile ?: 0

    /** The record's position in that file, in ms, under the name the resume question's answer reads. */
    @JvmField val iv: Long = lastReadPos?.toLongOrNull() ?: 0L
}
