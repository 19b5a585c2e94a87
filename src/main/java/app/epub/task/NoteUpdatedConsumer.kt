package app.epub.task

import app.task.NoteItem
import io.reactivex.functions.Consumer
import manager.AdManager

/**
 * Stores the notes the server sent back after an update of note noteId (chapter chapterKey of
 * book bookKey), so the local copy carries the server's id, seq and date.
 */
class NoteUpdatedConsumer(
    val noteId: String,
    val chapterKey: String,
    val bookKey: String,
    val kind: Int
) : Consumer<Pair<Int, List<NoteItem>>> {
    override fun accept(result: Pair<Int, List<NoteItem>>) {
        AdManager.bdbListener.saveNotes(result.second)
    }
}
