package app.download

/** The download queue's entry under the name these callers import; see download.DownloadItem. */
typealias DownloadJob = download.DownloadItem
