package app.db

import app.audio.AudioNoteItem
import app.task.NoteItem
import io.reactivex.Observable
import manager.AdManager

/**
 * The audio player's note store: audio bookmarks are kept with the book's other notes in the app's
 * data source (manager.AdManager.bdbListener) and go to the server with the next sync.
 */
object ListenerRegistry {

    @JvmStatic
    val bdbListener: ListenerRegistry
        get() = this

    /**
     * Stores [notes] of the audio book [pk] (each as a bookmark, type 0, action "I", at its
     * chapter and its place in it). Emits the notes once stored; fails when the store refuses them.
     */
    fun insertNotes(pk: String, notes: List<AudioNoteItem>): Observable<List<AudioNoteItem>> =
        Observable.fromCallable {
            val items = notes.map { audio ->
                NoteItem().also {
                    it.id = audio.noteId
                    // The note's code is the store's key: each bookmark is kept as its own note.
                    it.code = audio.noteId
                    it.type = 0
                    it.action = audio.type
                    it.bookKey = pk
                    it.chapter = audio.startChapter
                    it.chapterKey = audio.startChapter.toString()
                    it.page = audio.percent
                    it.title = audio.title
                    it.text = audio.content
                    // The bookmark's place in its track ("01:15"): the read-note row shows it, and a tap goes there.
                    it.element = audio.content
                    it.date = audio.regDate
                }
            }
            if (!AdManager.bdbListener.saveNotes(items)) throw IllegalStateException("audio notes not stored")
            notes
        }
}
