package download

import io.reactivex.disposables.Disposable

/**
 * One entry of the download queue (BookDownloadQueue), under its key, the book code.
 * status: 2 running, 3 waiting, 4 done, 5 failed (0 before it is queued); progress 0 to 100;
 * message holds the failure or cancel text; disposable is the running download's subscription.
 */
open class DownloadItem(key: String) : downloadjob.DownloadJob(key), app.item.DownloadItem {
    @JvmField
    var status: Int = 0

    @JvmField
    var progress: Int = 0

    @JvmField
    var message: String? = null

    @JvmField
    var disposable: Disposable? = null

    fun updateStatus(status: Int) {
        this.status = status
    }

    /** The state the book list shows for status: 2 running, 3 waiting, 4 done, anything else none. */
    val downloadState: DownloadState
        get() = when (status) {
            2 -> DownloadState.DOWNLOADING
            3 -> DownloadState.WAITING
            4 -> DownloadState.DONE
            else -> DownloadState.NONE
        }

    /** downloadState, as the book list's download callback (app.item.DownloadItem) reads it. */
    override fun currentState(): DownloadState = downloadState
}
