package app.audio

import io.reactivex.functions.Consumer

/** Storing [note] failed: it stays marked as not stored (syncFlag 0). kind is the caller's wiring number. */
class NoteFailedConsumer(private val note: AudioNoteItem, private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        note.syncFlag = 0
    }
}
