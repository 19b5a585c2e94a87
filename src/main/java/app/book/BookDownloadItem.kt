package app.book

/** The download of one book under the name these callers import; see download.BookDownloadItem. */
typealias BookDownloadItem = download.BookDownloadItem
