package app.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanbevia.runaengine.data.BDBePubSearchItem

/**
 * State of a search inside the book and of the web look-up beside it: the query, the hits found
 * so far, and what the screens show.
 */
open class BaseSearchViewModel : ViewModel() {

    /** The text searched for (set when a search is submitted). */
    @JvmField
    val queryLiveData = MutableLiveData<String>()

    /** True once the results of the current query are complete. */
    @JvmField
    val resultsReady = MutableLiveData(false)

    /** The query and the completeness flag under the names the result list observes them. */
    @JvmField
    val items = queryLiveData

    @JvmField
    val status = resultsReady

    /** The hits found so far, and the list as last posted to the screens. */
    @JvmField
    val searchResults = ArrayList<BDBePubSearchItem>()

    @JvmField
    val resultsLiveData = MutableLiveData<List<BDBePubSearchItem>>()

    @JvmField
    var resultCount = 0

    /** The search's progress: 1 while searching, 0 when done. */
    @JvmField
    val state = MutableLiveData<Int>()

    /** Whether the web look-up is shown: 1 shown, 0 hidden. */
    @JvmField
    val counts = MutableLiveData<Int>()

    /** Clears the query and the results. */
    fun reset() {
        queryLiveData.value = null
        resultsReady.value = false
        searchResults.clear()
        resultCount = 0
        resultsLiveData.value = searchResults
        state.value = 0
    }
}
