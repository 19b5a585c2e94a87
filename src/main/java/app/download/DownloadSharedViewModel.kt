package app.download

import app.sync.ReadBookManager

/**
 * The downloads tab's view model, one per activity and shared by the tab's fragments and the
 * filter panel: view mode, sort type and file type, all from DownloadBookViewModel.
 */
class DownloadSharedViewModel : DownloadBookViewModel() {

    /**
     * Return mode of the downloads: true when every downloaded book is a loan (it carries a rental
     * end date), so taking one off returns it ("반납") instead of deleting it. No downloads, no
     * return mode.
     */
    fun isReturnMode(): Boolean {
        val books = ReadBookManager.downloadedBooks
        return books.isNotEmpty() && books.all { !it.readBook?.rentenddate.isNullOrEmpty() }
    }

    /** Hands the current return mode to [listener] (the panel's return/delete label). */
    fun setDeleteModeListener(listener: (Boolean) -> Unit) {
        listener(isReturnMode())
    }
}
