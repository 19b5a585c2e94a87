package download

/**
 * A download's state as the book list shows it (its icon): running, waiting in the queue, done,
 * or not downloading (never queued, failed or cancelled). See DownloadItem.downloadState.
 */
enum class DownloadState {
    DOWNLOADING,
    WAITING,
    DONE,
    NONE
}
