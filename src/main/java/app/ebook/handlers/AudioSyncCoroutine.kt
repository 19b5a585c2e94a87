/*
 * AudioSyncCoroutine syncs a book's audio notes before the book itself. It reads the saved notes
 * on the IO dispatcher. If there are none, it calls syncBook straight away. Otherwise it uploads
 * the notes on the IO scheduler, observes the result on the main thread, and routes completion and
 * errors to dispatchers built with kind 0. The subscription is added to the repository's
 * disposables.
 */
package app.ebook.handlers

import com.lanbevia.bdbebookengine.data.BDBBookInfo
import app.audio.AudioDrmInfo
import manager.AdManager
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AudioSyncCoroutine(
    val repository: BookViewModel,
    val bookInfo: BDBBookInfo,
    val callback: (AudioDrmInfo) -> Unit
) {
    suspend fun sync() {
        // Reading the notes off the main thread keeps storage access away from the caller's
        // context, and sync resumes on the caller's dispatcher afterwards.
        val list = withContext(Dispatchers.IO) {
            val engineListener = AdManager.engineListener
            engineListener.getNotes(this@AudioSyncCoroutine.bookInfo.bookCode)
        }
        if (list.isEmpty()) {
            repository.syncBook(bookInfo, callback)
        } else {
            val engineListener = AdManager.engineListener
            // The notes are uploaded only when at least one exists. Both handlers receive the same
            // repository, book and callback.
            val observable = engineListener.uploadNotes(bookInfo.bookCode, list).subscribeOn(Schedulers.io())
            val scheduler = AndroidSchedulers.mainThread()
            observable.observeOn(scheduler)
                    .subscribe(
                        CompleteDispatcher(repository, bookInfo, callback, 0),
                        ConsumerDispatcher(repository, bookInfo, callback, 0)
                    )
                    .addTo(repository.disposables)
        }
    }
}
