package app.task

/**
 * One viewer font as the engine and the data source exchange it (the Realm row is
 * com.evdator.ebook.db.data.Font): display name, kind (start, the Font's fontPosType), family,
 * download url and local file path ("" while not downloaded).
 */
class FontItem {
    @JvmField var name: String = ""
    @JvmField var start: Int = 0
    @JvmField var family: String = ""
    @JvmField var url: String = ""
    @JvmField var path: String = ""

    /** The family under the name the app's Font rows give it (Font.fontFamily). */
    val fontFamily: String
        get() = family
}
