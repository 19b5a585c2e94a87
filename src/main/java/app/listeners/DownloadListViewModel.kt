package app.listeners

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The download list: the books being downloaded and how far each got. A running download's
 * progress is written into a copy of the rows (LambdaCallbackDispatcher kind 2), which becomes
 * what the list shows (displayItems).
 */
class DownloadListViewModel : ViewModel() {
    /** One row: a book code and the percent of its file downloaded. */
    class Item(@JvmField val bookcode: String?) {
        @JvmField
        var progress = 0
    }

    @JvmField
    val downloadItems = MutableLiveData<List<Item>>()

    @JvmField
    val displayItems = MutableLiveData<List<Item>>()

    /** Copies of the rows, so that a changed progress is published as a new list. */
    fun copyItems(items: List<Item>?): MutableList<Item> =
        items.orEmpty().map { item -> Item(item.bookcode).also { it.progress = item.progress } }.toMutableList()
}
