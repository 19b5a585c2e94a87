package app.epub.task

import app.task.NoteItem
import io.reactivex.functions.Consumer
import manager.AdManager

/**
 * When sending an updated note fails, keeps the note locally as it was marked (status 2,
 * action "U"), so it is sent with the next sync.
 */
class NoteUpdateErrorConsumer(val note: NoteItem, val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AdManager.bdbListener.saveNote(note)
    }
}
