package app.book

/**
 * A book's reading position as the viewer and the server exchange it: file number, position in
 * that file, percent read and when it was read (the fields of ReqSetReadBookUpdate.Book).
 */
class ReadBookSyncItem(
    @JvmField val bookcode: String,
    @JvmField val seq: Int?,
    @JvmField val readPercent: Int,
    @JvmField val lastReadFile: Int?,
    @JvmField val lastReadPos: String?,
    @JvmField val lastReadDate: String?
)
