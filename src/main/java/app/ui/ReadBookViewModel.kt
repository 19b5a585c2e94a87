package app.ui

import ui.purchase.reading.ReadBookBaseViewModel

/**
 * The reading-list view model shared by the shelf screen's fragments (the list and its filter
 * panel): the reading list, its view type, sort type and file type, all from ReadBookBaseViewModel.
 */
class ReadBookViewModel : ReadBookBaseViewModel() {

    /** homeApi, disposeBag and loading under the names the book detail screen uses; hasReport
     *  is true once the book's report list came back with at least one report. */
    @JvmField
    val homeAPI: com.evdator.ebook.ui.home.api.HomeAPI = homeApi

    @JvmField
    val disposables: io.reactivex.disposables.CompositeDisposable = disposeBag

    @JvmField
    val hasReport: androidx.lifecycle.LiveData<Boolean> = loading

    /**
     * Hands the shelf's return mode to [callback] on the main thread: true when the signed-in
     * user returns books ("반납") rather than deleting them (checkAvailability, the user's return
     * flag).
     */
    fun setOnReturnModeChanged(callback: (Boolean) -> Unit) {
        checkAvailability(callback)
    }

    /** The same, under the name the book edit screen uses for its title and button texts. */
    fun observeTitle(callback: (Boolean) -> Unit) {
        checkAvailability(callback)
    }
}
