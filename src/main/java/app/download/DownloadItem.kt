package app.download

/** The download queue's entry under the name these callers import; see download.DownloadItem. */
typealias DownloadItem = download.DownloadItem
