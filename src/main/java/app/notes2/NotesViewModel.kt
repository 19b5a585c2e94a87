package app.notes2

import androidx.lifecycle.ViewModel
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.ui.home.api.HomeAPI
import io.reactivex.disposables.CompositeDisposable

/**
 * The reading-note book list (ReadNoteListFragment): the books that have reading notes, as the
 * server's reading-note book list returns them, and the requests made for it.
 */
class NotesViewModel : ViewModel() {
    @JvmField
    val api = HomeAPI()

    @JvmField
    val disposables = CompositeDisposable()

    /** The books of the last list response (null before the first one). */
    @JvmField
    var books: List<@JvmSuppressWildcards ReadBook>? = null

    /** The same books, under the name the list response handler sets them. */
    var list: List<ReadBook>?
        get() = books
        set(value) {
            books = value
        }

    override fun onCleared() {
        disposables.clear()
    }
}
