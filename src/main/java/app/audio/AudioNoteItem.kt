package app.audio

/**
 * A bookmark or note of an audio book: where it was made (chapters and the overall percent), the
 * play time it shows as content, and its sync state. type "I" marks a bookmark; syncFlag is 1 once
 * the note is stored.
 */
class AudioNoteItem {
    @JvmField var noteId: String = ""
    @JvmField var page: Int = 0
    @JvmField var pk: String = ""
    @JvmField var startChapter: Int = 0
    @JvmField var endChapter: Int = 0
    @JvmField var title: String? = null
    @JvmField var content: String? = null
    @JvmField var type: String = "I"
    @JvmField var percent: Int = 0
    @JvmField var syncFlag: Int = 0
    @JvmField var regDate: String? = null
}
