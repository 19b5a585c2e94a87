package download

import app.task.FontItem

/**
 * A font file's download in the download queue's terms (status, progress, disposable of
 * DownloadItem), keyed by the font's name; font is the font being fetched. BaseFontViewModel
 * starts it (under the name tasks.FontDownloadTask) and BookDownloadQueue.copyToFile reports its
 * progress on progressRelay.
 */
class FileDownloadJob(key: String, @JvmField val font: FontItem) : DownloadItem(key)
