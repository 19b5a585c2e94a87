/*
 * Updates an existing reading note. The note is first looked up on the IO dispatcher, then stamped
 * with the book and chapter keys, status, action and shared flag, and sent as a one-item list to
 * updateReadingNotesWithResult. The request is subscribed on the IO scheduler, runs side-effect
 * consumers there, and delivers its result or error on the Android main thread. The subscription
 * joins viewModel.disposables, so disposing that container cancels the pending update.
 */
package app.epub.task

import io.reactivex.rxkotlin.addTo
import manager.AdManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.task.NoteItem

class UpdateMemoCoroutine(
    val bookKey: String,
    val chapterKey: String,
    val shared: Boolean,
    val viewModel: AnnotationViewModel,
    val noteText: String,
    val onComplete: () -> Unit
) {

    suspend fun run() {
        // If findNoteById yields null, run returns before any request is made, so onComplete is
        // not passed on to a subscriber.
        val value = withContext(Dispatchers.IO) {
            UpdateMemoNoteCoroutine(noteText).run()
        } ?: return

        // These assignments change the NoteItem object that the lookup returned.
        value.bookKey = bookKey
        value.chapterKey = chapterKey
        value.status = 2
        value.action = "U"
        value.shared = shared

        val list = ArrayList<NoteItem>()
        list.add(value)

        val group = AdManager.bdbListener
        // The request is keyed by the session's contentKey, not by bookKey.
        val single = group.updateReadingNotesWithResult(AnnotationViewModel.Session.contentKey, list)

        // subscribeOn moves the upstream request work onto the IO scheduler.
        val observeOn = single.subscribeOn(Schedulers.io())
        val onSuccess = NoteUpdatedConsumer(noteText, chapterKey, bookKey, 0)
        // The doOnNext and doOnError consumers run on the IO thread, before results switch to the
        // main thread.
        val disposable = observeOn.doOnNext(onSuccess)
            .doOnError(NoteUpdateErrorConsumer(value, 0))

        val doOnDispose = disposable.observeOn(AndroidSchedulers.mainThread())
        val onScroll = SearchTextWatcher(viewModel, noteText, chapterKey, bookKey, onComplete)
        val onReturn = ScrollListener(viewModel, noteText, chapterKey, bookKey, onComplete)
        // SearchTextWatcher receives emitted items and ScrollListener receives errors, and each of
        // them is given onComplete.
        val subscribe = doOnDispose.subscribe(onScroll, onReturn)

        subscribe.addTo(viewModel.disposables)
    }

    class UpdateMemoNoteCoroutine(val noteText: String) {
        suspend fun run(): NoteItem? {
            val listener = AdManager.bdbListener
            return listener.findNoteById(noteText)
        }
    }
}
