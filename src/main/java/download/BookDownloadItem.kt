package download

import app.dispatch.CallbackAction
import app.dispatch.BookDownloadQueue
import app.dispatch.CallbackDispatcher
import app.dispatch.JobFunction
import app.registry.ServiceRegistry
import app.sync.ReadBookManager
import manager.AdManager
import com.evdator.ebook.ui.home.api.HomeAPI
import com.lanbevia.UnDrmAuthHelper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import java.io.InputStream
import java.net.URL

/**
 * The download of one book: key is its book code, title is shown in the queue's notices and book
 * is the shelf or book record it was started from. Subscribing runs the download once (later
 * subscribers share it) and emits this item when it has ended, with status 4 (saved) or 5
 * (failed; its message says why).
 *
 * Steps: the order request (HomeAPI.GetDownLoad) gives the licence and stores the book's download
 * info (JobFunction 1); the DRM client is set up from the licence and refuses when its setup fails
 * (JobFunction 0); the content is read from the client's download URL and written to its file
 * path (CallbackAction), which the book's record keeps as its savepath; then the result is marked
 * (CallbackDispatcher 0).
 */
class BookDownloadItem(key: String, @JvmField val title: String, @JvmField val book: Any) :
    DownloadItem(key), ObservableSource<BookDownloadItem>, app.item.BookDownloadItem {

    /** book, under the name the download-finished handler (EventHandler) reads it. */
    @JvmField
    val data: Any = book

    private val run: Observable<BookDownloadItem> by lazy {
        HomeAPI().GetDownLoad(ReadBookManager.getToken(), key, 1)
            .map(JobFunction(this, 1))
            .map(JobFunction(this, 0))
            .map { client ->
                val helper = client as UnDrmAuthHelper
                val written = CallbackAction(helper, this, 0).apply(openContent(helper)) as Boolean
                if (written) recordSaved(helper)
                written
            }
            .map(CallbackDispatcher(this, 0))
            .map { this }
            // A failed download ends too, with this item in status 5: a failure a step already
            // reported (the DRM client's refusal, with the client's message) keeps its message;
            // any other is reported here.
            .onErrorReturn { error ->
                if (status != 5) BookDownloadQueue.notifyFailed(this, error.message.orEmpty())
                this
            }
            .replay(1)
            .autoConnect()
    }

    override fun subscribe(observer: Observer<in BookDownloadItem>) {
        run.subscribe(observer)
    }

    /**
     * The book's record learns where its file now is (savepath, the DRM client's download file
     * path), keeping the DRM kind the order stored, through the engine's data source.
     */
    private fun recordSaved(helper: UnDrmAuthHelper) {
        val drm = ServiceRegistry.syncManager.findBookCopy(key)?.drm
        AdManager.bdbListener.updateBookDrm(book, key, helper.DownloadFilePath, drm, 0)
    }

    /** The content stream at the DRM client's download URL, with its length. */
    private fun openContent(helper: UnDrmAuthHelper): Pair<Long, InputStream> {
        val connection = URL(helper.DownURL).openConnection()
        connection.connect()
        return Pair(connection.contentLengthLong, connection.getInputStream())
    }
}
