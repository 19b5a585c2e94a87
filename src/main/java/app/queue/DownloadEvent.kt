package app.queue

/** The download queue's event under the name these callers import; see download.DownloadEvent. */
typealias DownloadEvent = download.DownloadEvent
