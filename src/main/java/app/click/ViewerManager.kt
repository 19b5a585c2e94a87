package app.click

import android.content.Context
import app.dispatch.BookDownloadQueue
import app.registry.ServiceRegistry
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.ui.viewer.PasswordCheckerActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ViewerManager(
    private val context: Context,
    @JvmField
    val bookCode: String,
) {
    private val job = Job()
    val scope = CoroutineScope(Dispatchers.Main + job)
    private val disposables = CompositeDisposable()

    init {
        // skip(1L) ignores the first value the relay emits after subscribing; only later emissions
        // open the viewer, with the auto-download delay.
        BookDownloadQueue.startRelay
            .skip(1L)
            .subscribe {
                //메시지 해제후 뷰어실행
                open(true)
            }
            .addTo(disposables)
    }

    fun open(isAutoDownload: Boolean = false) = scope.launch(Dispatchers.Main) {
        if (isAutoDownload) {
            // The 1000 ms wait applies only to opens triggered by the relay, not to direct calls.
            delay(1000)
        }
        PasswordCheckerActivity.start(context, bookCode)
        release()
    }

    /**
     * 뷰어실행
     */
    fun openViewer() = scope.launch {
        // The lookup runs on IO; a null book ends the launch without opening anything.
        val book = withContext(Dispatchers.IO) {
            ServiceRegistry.syncManager.findByBookcode(bookCode)
        } ?: return@launch

        // Only a book flagged "Y" with a non-blank savepath goes straight to the password check;
        // every other case is queued for download.
        if (book.isdownload == "Y") {
            val savepath = book.savepath
            if (savepath.isNullOrBlank()) {
                openReader(book)
            } else {
                open()
            }
        } else {
            openReader(book)
        }
    }

    /**
     * Ends the relay subscription and cancels pending launches; call when this manager is dropped.
     */
    fun release() {
        disposables.dispose()
        job.cancel()
    }

    private fun openReader(book: ReadBook) {
        // A book without a bookcode is never queued.
        val bookcode = book.bookcode ?: return
        BookDownloadQueue.enqueueBook(bookcode, book.title.orEmpty(), book)
    }

    /** The download-status switch of the download-finished handler (EventHandler 5). */
    object WhenMappings {
        /**
         * Case per status case (mapping.ThemeModeMapper.ordinal: 1 running, 2 waiting, 3 saved,
         * 4 failed, 0 other): 1, open the viewer, only for a saved book.
         */
        @JvmField
        val statusMapping = intArrayOf(0, 0, 0, 1, 0)
    }
}
