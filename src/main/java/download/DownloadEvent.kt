package download

/** What the download queue announces on its relays: its list of downloads has changed. */
enum class DownloadEvent : downloadjob.DownloadEvent {
    DATA_CHANGED
}
