package app.audio

import io.reactivex.functions.Consumer

/** [note] was stored: it is marked as synced to the store (syncFlag 1). kind is the caller's wiring number. */
class NoteSavedConsumer(private val note: AudioNoteItem, private val kind: Int) : Consumer<Any> {
    override fun accept(result: Any) {
        note.syncFlag = 1
    }
}
