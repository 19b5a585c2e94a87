package app.download

import com.evdator.ebook.db.data.MyBook
import download.DownloadItem

/** The download of a shelf book, keyed by its book code, for the download list. */
class BookDownloadJob(key: String, @JvmField val book: MyBook) : DownloadItem(key)
